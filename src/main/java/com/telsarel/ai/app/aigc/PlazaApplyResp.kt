/*
 * Holds one decoded JSON record tying an id to a model (numeric id, key, type), a prompt, an open
 * map of extra values and result URLs.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = false, Moshi codegen emits no adapter for this class.
 */
@JsonClass(generateAdapter = false)
data class PlazaApplyResp(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "model_id") val modelId: Int = 0,
    @Json(name = "model_key") val modelKey: String = "",
    @Json(name = "model_type") val modelType: String = "",
    @Json(name = "prompt") val prompt: String = "",
    @Json(name = "extra") val extra: Map<String, Any?> = emptyMap(),
    @Json(name = "result_urls") val resultUrls: List<String> = emptyList(),
)
