/*
 * Moshi model holding a phone and a code, both required non-null strings.
 */
package com.telsarel.ai.app.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class BindPhoneReq(
    @Json(name = "phone") val phone: String,
    @Json(name = "code") val code: String,
)
