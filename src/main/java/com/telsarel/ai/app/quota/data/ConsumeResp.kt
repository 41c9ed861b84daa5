/*
 * Result of a consume call, with units consumed, an optional client task id and the remaining
 * balance.
 */
package com.telsarel.ai.app.quota.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ConsumeResp(
    @Json(name = "consumed") val consumed: Int = 0,
    @Json(name = "client_task_id") val clientTaskId: String? = null,
    @Json(name = "remaining") val remaining: Int = 0,
)
