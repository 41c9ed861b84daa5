package com.telsarel.ai.app.core.upload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/* ------------------------- STS 签名请求 ------------------------- */
@JsonClass(generateAdapter = false)
data class StsSignReq(
    @Json(name = "filename") val filename : String,
    @Json(name = "size") val size : Long,
    @Json(name = "content_type") val contentType : String = "audio/mpeg"
)
