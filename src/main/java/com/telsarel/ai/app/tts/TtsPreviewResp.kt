/*
 * Holds the preview response: a playable URL with the voice, label, text and duration text, all
 * empty strings by default.
 */
package com.telsarel.ai.app.tts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * durationMs has no backing field and always returns 0; read durationText instead.
 */
@JsonClass(generateAdapter = false)
data class TtsPreviewResp(
    @Json(name = "url")            val url: String = "",
    @Json(name = "voice")          val voice: String = "",
    @Json(name = "label")          val label: String = "",
    @Json(name = "text")           val text: String = "",
    @Json(name = "duration_text")  val durationText: String = "",
) {
    /**
     * 兼容旧字段，实际已被 durationText 替代，恒为 0。
     */
    @Deprecated("后端不再返回 durationMs, 直接用 text 字段作为前端回显")
    val durationMs: Long get() = 0L
}
