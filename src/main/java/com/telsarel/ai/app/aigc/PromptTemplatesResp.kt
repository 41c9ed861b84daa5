/*
 * Wraps a list of prompt template items with an integer total.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys default to an empty list and zero.
 */
@JsonClass(generateAdapter = false)
data class PromptTemplatesResp(
    @Json(name = "items") val items: List<PromptTemplateItem> = emptyList(),
    @Json(name = "total") val total: Int = 0,
)
