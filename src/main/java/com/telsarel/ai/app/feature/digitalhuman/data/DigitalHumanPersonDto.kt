package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 数字人模型。 */
@JsonClass(generateAdapter = false)
data class DigitalHumanPersonDto(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "person_id") val personId: String = "",
    @Json(name = "cover_url") val coverUrl: String? = null,
    @Json(name = "preview_url") val previewUrl: String? = null,
    @Json(name = "audio_man_id") val audioManId: String? = null,
    @Json(name = "status") val status: Int = 1,
)
