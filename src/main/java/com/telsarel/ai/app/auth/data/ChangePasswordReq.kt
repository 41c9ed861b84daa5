package com.telsarel.ai.app.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both passwords are required non-null constructor arguments and map to snake_case JSON keys.
 */
@JsonClass(generateAdapter = false)
data class ChangePasswordReq(
    @Json(name = "old_password") val oldPassword: String,
    @Json(name = "new_password") val newPassword: String,
)
