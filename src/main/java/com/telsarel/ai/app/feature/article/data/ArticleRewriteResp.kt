package com.telsarel.ai.app.feature.article.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 改写响应. */
@JsonClass(generateAdapter = false)
data class ArticleRewriteResp(
    @Json(name = "rewritten") val rewritten: String,
    @Json(name = "original")  val original: String? = null,
)
