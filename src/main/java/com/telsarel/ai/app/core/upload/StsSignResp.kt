package com.telsarel.ai.app.core.upload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * STS 临时凭证服务器响应。
 */
@JsonClass(generateAdapter = false)
data class StsSignResp(
    @Json(name = "access_key_id") val accessKeyId: String,
    @Json(name = "access_key_secret") val accessKeySecret: String,
    @Json(name = "security_token") val securityToken: String,
    @Json(name = "bucket") val bucket: String,
    @Json(name = "region") val region: String = "cn-hangzhou",
    @Json(name = "oss_key") val ossKey: String,
    @Json(name = "expires_in") val expiresIn: Int = 3600,
    @Json(name = "endpoint") val endpoint: String,
)
