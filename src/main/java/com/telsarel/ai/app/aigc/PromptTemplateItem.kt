package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 提示词模板条目
 */
@JsonClass(generateAdapter = false)
data class PromptTemplateItem(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "industry") val industry: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "tags") val tags: List<String> = emptyList(),
    @Json(name = "prompt_body") val promptBody: String = "",
    @Json(name = "cover_image_url") val coverImageUrl: String? = null,
    @Json(name = "use_count") val useCount: Int = 0,
    @Json(name = "model_id") val modelId: Int = 0,
    @Json(name = "materials_json") val materialsJson: List<Map<String, Any?>> = emptyList(),
    @Json(name = "default_extra_json") val defaultExtraJson: Map<String, Any?> = emptyMap(),
    @Json(name = "is_active") val isActive: Int = 1,
)
