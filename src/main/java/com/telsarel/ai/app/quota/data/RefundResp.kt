/*
 * Refund result with units refunded, an optional client task id and the remaining balance, all
 * defaulted.
 */
package com.telsarel.ai.app.quota.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class RefundResp(
    @Json(name = "refunded") val refunded: Int = 0,
    @Json(name = "client_task_id") val clientTaskId: String? = null,
    @Json(name = "remaining") val remaining: Int = 0,
)
