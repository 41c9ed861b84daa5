/*
 * Request body that asks to consume count units, one by default, under a client task id.
 */
package com.telsarel.ai.app.quota.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ConsumeReq(
    @Json(name = "client_task_id") val clientTaskId: String,
    @Json(name = "count") val count: Int = 1,
)
