/*
 * Moshi model of an image task's state, with helpers that classify the status string and merge the
 * single and list image URL fields.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Deprecated("迁到 TaskResp (文档 3.9 统一任务响应)", ReplaceWith("TaskResp"))
@JsonClass(generateAdapter = false)
data class ImageTaskInfo(
    @Json(name = "task_id") val taskId: String,
    @Json(name = "status") val status: String,
    @Json(name = "progress") val progress: Int = 0,
    @Json(name = "prompt") val prompt: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "image_urls") val imageUrls: List<String>? = null,
    @Json(name = "error_msg") val errorMsg: String? = null,
    @Json(name = "created_at") val createdAt: Long? = null,
    @Json(name = "completed_at") val completedAt: Long? = null
) {
    val isCompleted get() = status == "completed"
    val isFailed get() = status == "failed"
    /**
     * Both "queued" and "processing" count as still running. Any status other than these and
     * "completed" or "failed" leaves all three flags false.
     */
    val isProcessing get() = status == "processing" || status == "queued"
    /**
     * The list field wins whenever it is present, even if empty. Otherwise the single URL is
     * wrapped, so a null URL gives an empty list.
     */
    val imageUrlList: List<String>
        get() = imageUrls ?: listOfNotNull(imageUrl)
}
