package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 创建数字人任务响应。
 */
@JsonClass(generateAdapter = false)
data class DigitalHumanCreateResp(
    @Json(name = "task_no")
    val taskNo: String = "",
    @Json(name = "status")
    val status: String = "",
)
