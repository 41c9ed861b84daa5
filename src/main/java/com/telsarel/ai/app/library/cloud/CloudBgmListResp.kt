/*
 * Holds one page of cloud background-music entries together with the total count and paging
 * values.
 */
package com.telsarel.ai.app.library.cloud

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so pageSize is 20 when none is given.
 */
@JsonClass(generateAdapter = false)
data class CloudBgmListResp(
    @Json(name = "items") val items: List<CloudBgmDto> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "page") val page: Int = 0,
    @Json(name = "page_size") val pageSize: Int = 20,
)
