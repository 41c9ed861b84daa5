/*
 * Describes a video generation request that Moshi writes with snake_case keys. It carries a model
 * id, a script, optional frame, video and audio reference URLs, output settings and a free-form
 * extra map.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only modelId and script have no defaults. Unset URLs default to empty strings rather than null,
 * and the ratio, duration and quality fields have preset defaults.
 */
@JsonClass(generateAdapter = false)
data class TextToVideoReq(
    @Json(name = "model_id") val modelId: Int,
    @Json(name = "script") val script: String,
    @Json(name = "first_frame_url") val firstFrameUrl: String = "",
    @Json(name = "last_frame_url") val lastFrameUrl: String = "",
    @Json(name = "reference_video_url") val referenceVideoUrl: String = "",
    @Json(name = "reference_audio_url") val referenceAudioUrl: String = "",
    @Json(name = "generate_audio") val generateAudio: Boolean = true,
    @Json(name = "ratio") val ratio: String = "16:9",
    @Json(name = "duration") val duration: Int = 5,
    @Json(name = "watermark") val watermark: Boolean = false,
    @Json(name = "quality") val quality: String = "standard",
    @Json(name = "resolution") val resolution: String = "",
    @Json(name = "extra") val extra: Map<String, Any?> = emptyMap()
)
