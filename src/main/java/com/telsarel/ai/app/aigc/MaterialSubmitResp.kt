/*
 * Decodes the reply to a material submission, giving the record id, its submit status and its
 * category.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * submitStatus defaults to "pending" here, while MaterialItem defaults it to "none".
 */
@JsonClass(generateAdapter = false)
data class MaterialSubmitResp(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "submit_status") val submitStatus: String = "pending",
    @Json(name = "category") val category: String = "",
)
