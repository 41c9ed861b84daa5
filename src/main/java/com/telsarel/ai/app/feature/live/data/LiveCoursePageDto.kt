/*
 * One page of live courses; absent keys default to an empty list, page 1 and page size 10.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveCoursePageDto(
    val list: List<LiveCourseDto> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 10
)
