/*
 * Describes one material category tab with a key, a label and model types, while its categories
 * stay untyped.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class MaterialCategoryTab(
    @Json(name = "key") val key: String = "",
    @Json(name = "label") val label: String = "",
    @Json(name = "model_types") val modelTypes: List<String> = emptyList(),
    @Json(name = "categories") val categories: List<Map<String, Any?>> = emptyList(),
)
