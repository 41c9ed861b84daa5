/*
 * Describes one selectable background as Moshi reads it from JSON, mapping the snake_case
 * cover_url key to coverUrl.
 */
package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class DigitalHumanBackgroundDto(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "url") val url: String? = null,
    @Json(name = "cover_url") val coverUrl: String? = null,
)
