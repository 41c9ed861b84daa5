package com.telsarel.ai.app.feature.learn.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 分类详情响应：包含分类信息与视频列表。
 */
@JsonClass(generateAdapter = false)
data class CategoryDetailDto(
    @Json(name = "category") val category: CategoryHeaderDto,
    @Json(name = "videos") val videos: List<VideoItemDto>,
)
