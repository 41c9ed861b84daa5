package com.telsarel.ai.app.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 测试账号登录请求 */
@JsonClass(generateAdapter = false)
data class TestLoginReq(
    @Json(name = "phone") val phone: String,
    @Json(name = "new_password") val newPassword: String = "123456"
)
