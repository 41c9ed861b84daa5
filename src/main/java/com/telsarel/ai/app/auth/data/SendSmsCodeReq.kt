/*
 * Request body for sending an SMS code to a phone number; the purpose defaults to login.
 */
package com.telsarel.ai.app.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class SendSmsCodeReq(
    @Json(name = "phone") val phone: String,
    @Json(name = "purpose") val purpose: String = "login"
)
