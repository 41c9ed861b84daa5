/*
 * Moshi JSON shape of one home banner. id and image_url are required and title and link_url may be
 * null, while sort_order defaults to 0 and status to 1.
 */
package com.telsarel.ai.app.feature.home.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class HomeBannerDto(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String? = null,
    @Json(name = "image_url") val image_url: String,
    @Json(name = "link_url") val link_url: String? = null,
    @Json(name = "sort_order") val sort_order: Int = 0,
    @Json(name = "status") val status: Int = 1,
)
