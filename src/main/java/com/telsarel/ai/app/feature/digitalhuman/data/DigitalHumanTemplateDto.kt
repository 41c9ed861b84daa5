/*
 * Maps a digital-human template from JSON and derives its cover, preview video and voice id,
 * favoring the first figure for media but the template for voice.
 */
package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class DigitalHumanTemplateDto(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String = "",
    @Json(name = "audio_man_id") val audioManId: String? = null,
    @Json(name = "figures") val figures: List<DigitalHumanFigureDto> = emptyList(),
    @Json(name = "cover_url") val topCoverUrl: String? = null,
    @Json(name = "pic_url") val topPicUrl: String? = null,
    @Json(name = "preview_url") val topPreviewUrl: String? = null,
) {
    /**
     * Blank top-level URLs count as missing, so an empty cover_url falls through to pic_url.
     */
    val coverUrl: String?
        get() = figures.firstOrNull()?.coverOrPicPath
            ?: topCoverUrl?.takeIf { it.isNotBlank() }
            ?: topPicUrl?.takeIf { it.isNotBlank() }

    val previewUrl: String?
        get() = figures.firstOrNull()?.previewVideoUrl
            ?.takeIf { it.isNotBlank() }
            ?: topPreviewUrl?.takeIf { it.isNotBlank() }

    /**
     * The order is reversed here: a blank template-level id defers to the first figure's id.
     */
    val boundVoiceId: String?
        get() = audioManId?.takeIf { it.isNotBlank() }
            ?: figures.firstOrNull()?.audioManId?.takeIf { it.isNotBlank() }
}
