/*
 * Carries a trimmed material record decoded from JSON: id, model type, result URLs and creation
 * time.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * resultUrls defaults to an empty list rather than null.
 */
@JsonClass(generateAdapter = false)
data class MaterialItemResp(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "model_type") val modelType: String = "",
    @Json(name = "result_urls") val resultUrls: List<String> = emptyList(),
    @Json(name = "created_at") val createdAt: String = "",
)
