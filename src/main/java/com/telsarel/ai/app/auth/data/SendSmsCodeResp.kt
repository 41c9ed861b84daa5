package com.telsarel.ai.app.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 验证码发送响应 */
@JsonClass(generateAdapter = false)
data class SendSmsCodeResp(
    @Json(name = "expires_in") val expiresIn: Int = 300,
    @Json(name = "test_mode") val testMode: Boolean = false,
    @Json(name = "test_code") val testCode: String? = null
)
