/*
 * Request body for phone-and-password login, serialized with keys phone and password.
 */
package com.telsarel.ai.app.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PhoneLoginReq(
    @Json(name = "phone") val phone: String,
    @Json(name = "password") val password: String
)
