/*
 * Wraps one page of a JSON list response of item type T, with total count, page number and page
 * size.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PagedResp<T>(
    @Json(name = "items") val items: List<T> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "page") val page: Int = 1,
    @Json(name = "page_size") val pageSize: Int = 20,
)
