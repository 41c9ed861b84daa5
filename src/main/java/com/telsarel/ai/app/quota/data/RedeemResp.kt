/*
 * Redeem result with an optional code id, the remaining quota and an expiry kept as a raw string.
 */
package com.telsarel.ai.app.quota.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class RedeemResp(
    @Json(name = "code_id") val codeId: Long? = null,
    @Json(name = "quota_remaining") val quotaRemaining: Int = 0,
    @Json(name = "expires_at") val expiresAt: String? = null,
)
