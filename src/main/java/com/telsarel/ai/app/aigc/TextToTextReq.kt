package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 文本对文本请求 (与文档 3.4 对齐)。
 */
@JsonClass(generateAdapter = false)
data class TextToTextReq(
    @Json(name = "model_id") val modelId: Int,
    @Json(name = "prompt") val prompt: String,
    @Json(name = "system") val system: String = "",
    @Json(name = "template_id") val templateId: Int = 0,
)
