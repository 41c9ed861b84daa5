/*
 * Request to rewrite a script; when the caller omits them, style defaults to 口播 and the target
 * length to 150 characters.
 */
package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DigitalHumanOptimizeScriptReq(
    @Json(name = "script") val script: String,
    @Json(name = "style") val style: String = "口播",
    @Json(name = "target_chars") val targetChars: Int = 150
)
