package com.telsarel.ai.app.feature.learn.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 单个教程视频（含文字教程）。
 */
@JsonClass(generateAdapter = false)
data class VideoItemDto(
    @Json(name = "id") val id: Long,
    @Json(name = "category_id") val category_id: Long,
    @Json(name = "category_name") val category_name: String? = null,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String? = null,
    @Json(name = "cover_url") val cover_url: String? = null,
    @Json(name = "video_url") val video_url: String,
    @Json(name = "duration") val duration: Int? = null,
    @Json(name = "sort_order") val sort_order: Int = 0,
    @Json(name = "article_html") val article_html: String = "",
    @Json(name = "article_status") val article_status: Int = 0
)
