/*
 * Holds a video generation result with its URL, cost and model. fallbackFrom is its only nullable
 * field and is null when absent.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class TextToVideoResp(
    @Json(name = "video_url") val videoUrl: String = "",
    @Json(name = "cost") val cost: Float = 0f,
    @Json(name = "model") val model: String = "",
    @Json(name = "fallback_from") val fallbackFrom: String? = null
)
