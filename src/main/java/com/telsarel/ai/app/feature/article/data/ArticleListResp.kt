/*
 * Decodes one page of article briefs together with the total count. Missing keys fall back to an
 * empty page 1 of size 20.
 */
package com.telsarel.ai.app.feature.article.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ArticleListResp(
    @Json(name = "items") val items: List<ArticleBrief> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "page") val page: Int = 1,
    @Json(name = "page_size") val pageSize: Int = 20,
)
