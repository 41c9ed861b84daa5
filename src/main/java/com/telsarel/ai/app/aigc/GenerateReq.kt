package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// ==================== AIGC 生成 ====================

/**
 * AIGC 生成请求
 */
@JsonClass(generateAdapter = false)
data class GenerateReq(
    @Json(name = "model_id") val modelId: Int,
    @Json(name = "model_type") val modelType: String,
    @Json(name = "prompt") val prompt: String = "",
    @Json(name = "source_urls") val sourceUrls: List<String> = emptyList(),
    @Json(name = "extra") val extra: Map<String, Any> = emptyMap(),
)
