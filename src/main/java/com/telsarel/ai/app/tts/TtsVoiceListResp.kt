/*
 * Moshi model of the voice-list response, where voices and count default to empty and zero
 * independently of each other.
 */
package com.telsarel.ai.app.tts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class TtsVoiceListResp(
    @Json(name = "voices") val voices: List<TtsVoiceDto> = emptyList(),
    @Json(name = "count") val count: Int = 0,
) {
    /** 旧字段兼容. */
    @Deprecated("用 voices", ReplaceWith("voices")) val items: List<TtsVoiceDto> get() = voices
}
