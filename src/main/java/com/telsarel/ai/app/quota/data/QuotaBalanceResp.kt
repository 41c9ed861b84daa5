/*
 * Quota balance with remaining count, expiry kept as an unparsed string, and low and expired
 * flags, all defaulted.
 */
package com.telsarel.ai.app.quota.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class QuotaBalanceResp(
    @Json(name = "remaining") val remaining: Int = 0,
    @Json(name = "expires_at") val expiresAt: String? = null,
    @Json(name = "is_low") val isLow: Boolean = false,
    @Json(name = "is_expired") val isExpired: Boolean = false,
)
