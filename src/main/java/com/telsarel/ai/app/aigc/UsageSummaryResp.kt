/*
 * Moshi model of usage totals, with calls and cost for the month plus overall cost.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class UsageSummaryResp(
    @Json(name = "month_calls") val monthCalls: Int = 0,
    @Json(name = "month_cost") val monthCost: Float = 0f,
    @Json(name = "total_cost") val totalCost: Float = 0f,
)
