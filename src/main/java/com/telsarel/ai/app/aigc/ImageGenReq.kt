/*
 * Deprecated Moshi request body for AI image generation, superseded by TextToImageReq.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** AI 生图请求 */
@JsonClass(generateAdapter = false)
@Deprecated(
    message = "迁到 TextToImageReq (文档 3.5)",
    replaceWith = ReplaceWith("TextToImageReq"),
)
/**
 * Only prompt is required; the defaults ask for one 1024x1024 image, and count is sent under the
 * JSON key n.
 */
data class ImageGenReq(
    @Json(name = "prompt") val prompt: String,
    @Json(name = "model") val model: String = "doubao-seedream",
    @Json(name = "width") val width: Int = 1024,
    @Json(name = "height") val height: Int = 1024,
    @Json(name = "n") val count: Int = 1,
)
