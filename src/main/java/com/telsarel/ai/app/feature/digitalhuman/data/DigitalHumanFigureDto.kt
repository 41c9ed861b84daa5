package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 数字人形象项。
 */
@JsonClass(generateAdapter = false)
data class DigitalHumanFigureDto(
    @Json(name = "cover") val cover: String? = null,
    @Json(name = "pic_path") val picPath: String? = null,
    @Json(name = "preview_video_url") val previewVideoUrl: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "audio_man_id") val audioManId: String? = null,
) {
    /** 非空白的 cover，否则非空白的 picPath，都没有则为 null */
    val coverOrPicPath: String? get() = cover?.takeIf { it.isNotBlank() } ?: picPath?.takeIf { it.isNotBlank() }
}
