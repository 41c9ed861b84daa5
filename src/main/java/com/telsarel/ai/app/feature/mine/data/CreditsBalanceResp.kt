/*
 * Moshi model of the credits balance reply; merchant_no has no default, while the three counters
 * default to 0.
 */
package com.telsarel.ai.app.feature.mine.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class CreditsBalanceResp(
    @Json(name = "merchant_no") val merchantNo: String,
    @Json(name = "balance") val balance: Int = 0,
    @Json(name = "total_recharged") val totalRecharged: Int = 0,
    @Json(name = "total_consumed") val totalConsumed: Int = 0,
)
