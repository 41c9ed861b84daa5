package com.telsarel.ai.app.feature.article.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 任务提交响应: {id, task_id, status, title} */
@JsonClass(generateAdapter = false)
data class ArticleTaskCreatedResp(
    @Json(name = "id")     val id:     Long,
    @Json(name = "task_id") val taskId: Long? = null,
    @Json(name = "status") val status: Int    = 0,
    @Json(name = "title")  val title:  String? = null,
)
