/*
 * Request body sending a refresh token under the refresh_token key.
 */
package com.telsarel.ai.app.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class RefreshTokenReq(@Json(name = "refresh_token") val refreshToken: String)
