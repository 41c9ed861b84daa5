/*
 * Refund request for a client task id, refunding one unit by default with an empty reason.
 */
package com.telsarel.ai.app.quota.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class RefundReq(
    @Json(name = "client_task_id") val clientTaskId: String,
    @Json(name = "count") val count: Int = 1,
    @Json(name = "reason") val reason: String = "",
)
