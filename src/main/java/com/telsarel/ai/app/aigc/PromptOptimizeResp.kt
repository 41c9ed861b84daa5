/*
 * Holds a prompt-optimization result read with Moshi: the optimized and original prompt text, the
 * credits used, a model key, and input and output token counts.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter false, no adapter is generated, so decoding needs a reflective Moshi
 * adapter.
 */
@JsonClass(generateAdapter = false)
data class PromptOptimizeResp(
    @Json(name = "optimized_prompt") val optimizedPrompt: String = "",
    @Json(name = "original_prompt") val originalPrompt: String = "",
    @Json(name = "credits_used") val creditsUsed: Int = 0,
    @Json(name = "model_key") val modelKey: String = "",
    @Json(name = "input_tokens") val inputTokens: Int = 0,
    @Json(name = "output_tokens") val outputTokens: Int = 0,
)
