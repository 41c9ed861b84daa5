/*
 * Refresh response carrying a new token pair; unlike LoginResp both tokens are non-null.
 */
package com.telsarel.ai.app.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * expiresIn falls back to 3600.
 */
@JsonClass(generateAdapter = false)
data class RefreshTokenResp(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "expires_in") val expiresIn: Long = 3600
)
