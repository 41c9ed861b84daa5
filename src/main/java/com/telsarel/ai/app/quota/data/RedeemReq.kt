package com.telsarel.ai.app.quota.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for a redeem call: the activation code.
 */
@JsonClass(generateAdapter = false)
data class RedeemReq(
    @Json(name = "code") val code: String,
)
