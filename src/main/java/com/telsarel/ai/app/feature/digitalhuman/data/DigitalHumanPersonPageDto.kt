package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 分页数字人列表。 */
@JsonClass(generateAdapter = false)
data class DigitalHumanPersonPageDto(
    @Json(name = "items") val items: List<DigitalHumanPersonDto> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "page") val page: Int = 1,
    @Json(name = "page_size") val pageSize: Int = 50,
    @Json(name = "pages") val pages: Int = 1,
)
