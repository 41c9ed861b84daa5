package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 文案优化响应。 */
@JsonClass(generateAdapter = false)
data class DigitalHumanOptimizeScriptResp(
    @Json(name = "optimized") val optimized: String = "",
)
