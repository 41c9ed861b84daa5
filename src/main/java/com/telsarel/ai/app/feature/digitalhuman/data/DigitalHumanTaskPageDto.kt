/*
 * Wraps one page of task records; a missing items key becomes an empty list and a missing total
 * becomes 0.
 */
package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class DigitalHumanTaskPageDto(
    @Json(name = "items") val items: List<DigitalHumanTaskDto> = emptyList(),
    @Json(name = "total") val total: Int = 0,
)
