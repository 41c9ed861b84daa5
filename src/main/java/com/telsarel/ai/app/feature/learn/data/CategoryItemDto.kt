package com.telsarel.ai.app.feature.learn.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 分类项。
 */
@JsonClass(generateAdapter = false)
data class CategoryItemDto(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "sort_order") val sort_order: Int = 0,
    @Json(name = "video_count") val video_count: Int = 0,
)
