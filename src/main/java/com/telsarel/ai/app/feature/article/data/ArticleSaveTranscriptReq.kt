package com.telsarel.ai.app.feature.article.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 保存逐字稿请求. */
@JsonClass(generateAdapter = false)
data class ArticleSaveTranscriptReq(
    @Json(name = "transcript") val transcript: String,
)
