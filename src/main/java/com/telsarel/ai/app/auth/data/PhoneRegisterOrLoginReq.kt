/*
 * Request body pairing a phone number with a code, sent as phone and code.
 */
package com.telsarel.ai.app.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PhoneRegisterOrLoginReq(
    @Json(name = "phone") val phone: String,
    @Json(name = "code") val code: String
)
