/*
 * Models one listed entry as decoded from JSON: the model it came from, its prompt, result and
 * cover image URLs, a category code and display name, a featured marker and a creation timestamp.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * featured is a plain Int and createdAt an unparsed string; coverImageUrl alone may be null, and
 * every other field has a non-null default.
 */
@JsonClass(generateAdapter = false)
data class PlazaItem(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "model_type") val modelType: String = "",
    @Json(name = "model_id") val modelId: Int = 0,
    @Json(name = "model_key") val modelKey: String = "",
    @Json(name = "model_name") val modelName: String = "",
    @Json(name = "prompt") val prompt: String = "",
    @Json(name = "result_urls") val resultUrls: List<String> = emptyList(),
    @Json(name = "cover_image_url") val coverImageUrl: String? = null,
    @Json(name = "category") val category: String = "",
    @Json(name = "category_name") val categoryName: String = "",
    @Json(name = "featured") val featured: Int = 0,
    @Json(name = "created_at") val createdAt: String = "",
)
