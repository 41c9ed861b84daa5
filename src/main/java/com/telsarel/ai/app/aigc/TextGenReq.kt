/*
 * Builds the request body for the older text call under snake_case keys; only the prompt is
 * required, and the deprecation points callers to TextToTextReq.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Deprecated("迁到 TextToTextReq (文档 3.4)", ReplaceWith("TextToTextReq"))
data class TextGenReq(
    @Json(name = "prompt") val prompt: String,
    @Json(name = "model") val model: String = "doubao",
    @Json(name = "max_tokens") val maxTokens: Int = 512,
    @Json(name = "temperature") val temperature: Double = 0.7,
)
