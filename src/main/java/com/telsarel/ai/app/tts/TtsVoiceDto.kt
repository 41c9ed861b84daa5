/*
 * Moshi model of one voice entry, with defaults for a missing label or category, plus old property
 * names that are mapped onto the three real fields.
 */
package com.telsarel.ai.app.tts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class TtsVoiceDto(
    @Json(name = "voice") val voice: String,
    @Json(name = "label") val label: String = "",
    @Json(name = "category") val category: String = "通用",
) {
    /** 兼容旧字段; 新代码用 voice / label / category。 */
    @Deprecated("用 voice", ReplaceWith("voice")) val voiceId: String get() = voice
    @Deprecated("用 label", ReplaceWith("label")) val name: String get() = label
    /**
     * Gender and style both return category, so any view that reads either one shows the same
     * text.
     */
    @Deprecated("用 category", ReplaceWith("category")) val gender: String get() = category
    /**
     * Returns a fixed constant that no JSON field backs.
     */
    @Deprecated("TTS 仅支持中文, 此字段恒为'中文'", ReplaceWith("category")) val language: String get() = "中文"
    @Deprecated("用 category", ReplaceWith("category")) val style: String get() = category
}
