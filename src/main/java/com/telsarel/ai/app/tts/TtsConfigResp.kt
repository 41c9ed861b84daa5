/*
 * Holds the TTS config response: whether TTS is configured, plus the default voice, speech rate,
 * volume and region.
 */
package com.telsarel.ai.app.tts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing fields take the defaults: not configured, rate 0, volume 50, empty strings.
 */
@JsonClass(generateAdapter = false)
data class TtsConfigResp(
    @Json(name = "configured")   val configured: Boolean = false,
    @Json(name = "voice")        val voice: String = "",
    @Json(name = "speech_rate")  val speechRate: Int = 0,
    @Json(name = "volume")       val volume: Int = 50,
    @Json(name = "region")       val region: String = "",
)
