/*
 * Response holding only an optional phone string, null when absent.
 */
package com.telsarel.ai.app.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PhoneResp(
    @Json(name = "phone") val phone: String? = null
)
