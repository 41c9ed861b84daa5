package com.telsarel.ai.app.feature.article.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 提交请求 body={source_url} */
@JsonClass(generateAdapter = false)
data class ArticleSubmitReq(
    @Json(name = "source_url") val sourceUrl: String,
)
