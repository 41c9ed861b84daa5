package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 生成响应
 */
@JsonClass(generateAdapter = false)
data class GenerateResp(
    @Json(name = "task_id") val taskId: Int = 0,
    @Json(name = "status") val status: String = "pending",
)
