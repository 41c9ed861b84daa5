/*
 * Merchant record nested in LoginResp and MeResp, read by Moshi from snake_case keys.
 */
package com.telsarel.ai.app.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * expireAt is kept as an unparsed string.
 */
@JsonClass(generateAdapter = false)
data class MerchantDto(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "merchant_no") val merchantNo: String = "",
    @Json(name = "name") val name: String? = null,
    @Json(name = "expire_at") val expireAt: String? = null
)
