/*
 * Bundles the live home screen's sections in one value; each defaults to empty or a default stats
 * object, so partial data still builds.
 */
package com.telsarel.ai.app.feature.live.data

data class LiveHomeData(
    val categories: List<LiveCategoryDto> = emptyList(),
    val banners: List<LiveBannerDto> = emptyList(),
    val courses: List<LiveCourseDto> = emptyList(),
    val rooms: List<LiveRoomDto> = emptyList(),
    val stats: LiveStatsDto = LiveStatsDto(),
    val articles: List<LiveArticleDto> = emptyList()
)
