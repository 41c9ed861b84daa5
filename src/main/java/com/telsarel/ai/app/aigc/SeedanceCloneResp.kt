/*
 * Carries one template response mapped from snake_case JSON keys; materials and default_extra stay
 * as untyped maps, so the caller must interpret their inner structure.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set to false, no adapter is generated, so Moshi reads this class
 * reflectively.
 */
@JsonClass(generateAdapter = false)
data class SeedanceCloneResp(
    @Json(name = "template_id") val templateId: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "cover_image_url") val coverImageUrl: String? = null,
    @Json(name = "model_id") val modelId: Int = 0,
    @Json(name = "prompt_body") val promptBody: String = "",
    @Json(name = "materials") val materials: List<Map<String, Any>> = emptyList(),
    @Json(name = "default_extra") val defaultExtra: Map<String, Any> = emptyMap(),
)
