/*
 * Holds one generation task's state as read from JSON under snake_case keys, and turns the status
 * string into three checks that callers can test instead of comparing strings themselves.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class TaskResp(
    @Json(name = "task_id") val taskId: Int = 0,
    @Json(name = "model_name") val modelName: String = "",
    @Json(name = "provider_name") val providerName: String = "",
    @Json(name = "model_type") val modelType: String = "",
    @Json(name = "status") val status: String = "pending",
    @Json(name = "result_urls") val resultUrls: List<String> = emptyList(),
    @Json(name = "error_msg") val errorMsg: String? = null,
    @Json(name = "cost") val cost: Float = 0f,
    @Json(name = "created_at") val createdAt: String = "",
    @Json(name = "external_task_id") val externalTaskId: String? = null,
    @Json(name = "oss_transfer_status") val ossTransferStatus: String? = null,
) {
    val isSucceeded: Boolean get() = status == "succeeded"
    val isFailed: Boolean get() = status == "failed"
    /**
     * Both pending and processing count as unfinished; any other status, such as an unexpected
     * value, makes all three checks false.
     */
    val isProcessing: Boolean get() = status == "pending" || status == "processing"
}
