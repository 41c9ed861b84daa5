/*
 * Moshi model for a created image task reply: a string task id, with the status defaulting to
 * "queued".
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Deprecated("迁到 GenerateResp (文档 3.8 task_id: Int)", ReplaceWith("GenerateResp"))
@JsonClass(generateAdapter = false)
data class ImageTaskCreatedResp(
    @Json(name = "task_id") val taskId: String,
    @Json(name = "status") val status: String = "queued"
)
