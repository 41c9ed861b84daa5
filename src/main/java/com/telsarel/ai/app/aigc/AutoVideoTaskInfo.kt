/*
 * Deprecated Moshi model of an automatic video task's state, read from snake_case JSON, with
 * status flags derived from the integer code and a helper that gathers its video links; TaskResp
 * replaces it.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 自动视频任务信息
 */
@JsonClass(generateAdapter = false)
@Deprecated(
    message = "迁到 TaskResp (文档 3.9 统一任务响应)",
    replaceWith = ReplaceWith("TaskResp"),
)
/**
 * getVideoUrlList returns videoUrls even when that list is empty; only a null list falls back to
 * outputUrl, giving a one-item list, or an empty list if outputUrl is null too.
 */
data class AutoVideoTaskInfo(
    @Json(name = "task_id") val taskId: Long,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "progress") val progress: Int = 0,
    @Json(name = "script") val script: String? = null,
    @Json(name = "audio_url") val audioUrl: String? = null,
    @Json(name = "video_urls") val videoUrls: List<String>? = null,
    @Json(name = "output_url") val outputUrl: String? = null,
    @Json(name = "error_msg") val errorMsg: String? = null,
    @Json(name = "client_platform") val clientPlatform: String? = null,
) {
    /**
     * Status code 2 means completed and 3 means failed.
     */
    val isCompleted: Boolean get() = status == 2
    val isFailed: Boolean get() = status == 3
    /**
     * Both 0, the default when status is absent, and 1 count as processing, so any code outside 0
     * to 3 leaves all three flags false.
     */
    val isProcessing: Boolean get() = status == 1 || status == 0
    
    /** 获取所有视频链接 */
    fun getVideoUrlList(): List<String> = videoUrls ?: listOfNotNull(outputUrl)
}
