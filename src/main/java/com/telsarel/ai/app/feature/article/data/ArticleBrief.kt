package com.telsarel.ai.app.feature.article.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 文章历史分页列表 DTO
 *
 * cover_url: 可空，空时 UI 走占位图 R.drawable.ic_tab_article。
 */
@JsonClass(generateAdapter = false)
data class ArticleBrief(
    @Json(name = "id") val id: Long,
    @Json(name = "source_url") val sourceUrl: String? = null,
    @Json(name = "platform") val platform: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "cover_url") val coverUrl: String? = null,
)
