package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 文本对图片请求。 */
@JsonClass(generateAdapter = false)
data class TextToImageReq(
    @Json(name = "model_id") val modelId: Int,
    @Json(name = "prompt") val prompt: String,
    @Json(name = "size") val size: String = "1024x1024",
    @Json(name = "output_count") val outputCount: Int = 1,
)
