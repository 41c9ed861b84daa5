/*
 * Login response body mapped by Moshi from snake_case keys: tokens, expiry, account, optional
 * merchant and subscriptions.
 */
package com.telsarel.ai.app.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only account lacks a default; expiresIn falls back to 3600 and tokenType to Bearer.
 */
@JsonClass(generateAdapter = false)
data class LoginResp(
    @Json(name = "access_token") val accessToken: String? = null,
    @Json(name = "refresh_token") val refreshToken: String? = null,
    @Json(name = "expires_in") val expiresIn: Long = 3600,
    @Json(name = "token_type") val tokenType: String = "Bearer",
    @Json(name = "account") val account: AccountDto,
    @Json(name = "merchant") val merchant: MerchantDto? = null,
    @Json(name = "subscriptions") val subscriptions: List<SubscriptionDto> = emptyList()
)
