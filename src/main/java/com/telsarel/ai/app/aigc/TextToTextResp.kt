/*
 * Holds a text generation result that Moshi reads from snake_case JSON: the generated content,
 * token counts, cost, and the model and provider that answered.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class TextToTextResp(
    @Json(name = "content") val content: String = "",
    @Json(name = "input_tokens") val inputTokens: Int = 0,
    @Json(name = "output_tokens") val outputTokens: Int = 0,
    @Json(name = "cost") val cost: Float = 0f,
    @Json(name = "model_name") val modelName: String = "",
    @Json(name = "provider_name") val providerName: String = ""
)
