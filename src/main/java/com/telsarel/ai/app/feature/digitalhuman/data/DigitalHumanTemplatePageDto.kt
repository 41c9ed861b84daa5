/*
 * Holds one page of templates; a missing list becomes empty, and page_info stays null when absent.
 */
package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class DigitalHumanTemplatePageDto(
    @Json(name = "list") val list: List<DigitalHumanTemplateDto> = emptyList(),
    @Json(name = "page_info") val pageInfo: DigitalHumanPageInfoDto? = null,
)
