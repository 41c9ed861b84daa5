/*
 * Models one voice entry whose fields all have defaults, so absent JSON keys leave empty or null
 * values. The computed properties pick the first non-blank value among alternative keys, so
 * callers read effectiveId, displayName and previewUrlOrNull instead of raw fields.
 */
package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 数字人声音字典项。
 */
@JsonClass(generateAdapter = false)
data class DigitalHumanVoiceDto(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "voice_name") val voiceName: String? = null,
    @Json(name = "audio_name") val audioName: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "audio_man") val audioMan: String? = null,
    @Json(name = "audio_man_id") val audioManId: String? = null,
    @Json(name = "voice_id") val voiceId: String? = null,
    @Json(name = "audition") val audition: String? = null,
    @Json(name = "audition_url") val auditionUrl: String? = null,
    @Json(name = "audio_url") val audioUrl: String? = null,
    @Json(name = "preview_url") val previewUrl: String? = null,
) {
    val effectiveId: String
        get() =
            id.ifBlank {
                // Whitespace-only values count as blank and are skipped; with id " ", audioMan ""
                // and audioManId "42", the result is "42".
                audioMan?.takeIf { it.isNotBlank() }
                    ?: audioManId?.takeIf { it.isNotBlank() }
                    ?: voiceId?.takeIf { it.isNotBlank() }
                    ?: ""
            }

    val displayName: String
        get() =
            name.ifBlank {
                // The last fallback is effectiveId, so the name is empty only when every name and
                // id field is blank.
                voiceName?.takeIf { it.isNotBlank() }
                    ?: audioName?.takeIf { it.isNotBlank() }
                    ?: title?.takeIf { it.isNotBlank() }
                    ?: effectiveId
            }

    /**
     * Returns null rather than an empty string when all four keys are null or blank.
     */
    val previewUrlOrNull: String?
        get() =
            audition?.takeIf { it.isNotBlank() }
                ?: auditionUrl?.takeIf { it.isNotBlank() }
                ?: audioUrl?.takeIf { it.isNotBlank() }
                ?: previewUrl?.takeIf { it.isNotBlank() }
}
