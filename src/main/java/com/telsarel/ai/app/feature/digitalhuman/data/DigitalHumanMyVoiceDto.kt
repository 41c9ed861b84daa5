/*
 * One of the user's saved voices, with raw clone fields from the server and two computed getters
 * over them. previewUrlOrNull picks a usable audio link: for example, cloneAudioPath "  " with
 * audioUrl "a.mp3" yields "a.mp3". isReadyForClone combines status and voice id, so callers need
 * not check nullable fields themselves.
 */
package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No generated adapter is requested, so decoding depends on a reflective Kotlin adapter being
 * registered with the Moshi instance.
 */
@JsonClass(generateAdapter = false)
data class DigitalHumanMyVoiceDto(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "audio_url") val audioUrl: String? = null,
    @Json(name = "chanjing_voice_id") val chanjingVoiceId: String? = null,
    @Json(name = "clone_status") val cloneStatus: Int? = null,
    @Json(name = "clone_progress") val cloneProgress: Int? = null,
    @Json(name = "clone_audio_path") val cloneAudioPath: String? = null,
    @Json(name = "clone_err_msg") val cloneErrMsg: String? = null,
    @Json(name = "model_type") val modelType: String? = null,
    @Json(name = "duration") val duration: Int? = null,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "language") val language: String? = null,
    @Json(name = "status") val status: Int = 1
) {
    /** 优先使用 cloneAudioPath，为空或空白时退回 audioUrl。 */
    val previewUrlOrNull: String?
        get() = cloneAudioPath?.takeIf { it.isNotBlank() }
            ?: audioUrl?.takeIf { it.isNotBlank() }

    /** 克隆状态为 2 且 chanjingVoiceId 非空白时视为就绪。 */
    val isReadyForClone: Boolean
        get() = cloneStatus == 2 && !chanjingVoiceId.isNullOrBlank()
}
