/*
 * Holds one page of backgrounds plus the total count, which default to an empty list and zero.
 */
package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class DigitalHumanBackgroundPageDto(
    @Json(name = "items") val items: List<DigitalHumanBackgroundDto> = emptyList(),
    @Json(name = "total") val total: Int = 0,
)
