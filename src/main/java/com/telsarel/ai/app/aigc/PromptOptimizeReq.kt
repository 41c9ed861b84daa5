/*
 * JSON request body carrying a prompt, a target kind, a model key and optional template context.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only prompt is required; target defaults to "image" and templateContext stays null unless given.
 */
@JsonClass(generateAdapter = false)
data class PromptOptimizeReq(
    @Json(name = "prompt") val prompt: String,
    @Json(name = "target") val target: String = "image",
    @Json(name = "model_key") val modelKey: String = "doubao-seed-character-251128",
    @Json(name = "template_context") val templateContext: Map<String, Any?>? = null,
)
