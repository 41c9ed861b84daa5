package com.telsarel.ai.app.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 微信授权 code，登录与绑定微信共用 */
@JsonClass(generateAdapter = false)
data class WechatLoginReq(
    @Json(name = "code") val code: String,
)
