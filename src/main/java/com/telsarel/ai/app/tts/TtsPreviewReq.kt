/*
 * Request body for a voice preview; only the voice is required.
 */
package com.telsarel.ai.app.tts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The text may be null, and the rate and volume default to 0 and 50.
 */
@JsonClass(generateAdapter = false)
data class TtsPreviewReq(
    @Json(name = "voice")        val voice: String,
    @Json(name = "text")         val text: String? = null,
    @Json(name = "speech_rate")  val speechRate: Int = 0,
    @Json(name = "volume")       val volume: Int = 50,
)
