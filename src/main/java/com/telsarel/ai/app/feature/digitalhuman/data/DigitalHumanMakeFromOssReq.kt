/*
 * Request body for making a digital human from an already uploaded file id; only name and
 * chanjingFileId must be given, and Kotlin defaults fill the other fields.
 */
package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DigitalHumanMakeFromOssReq(
    @Json(name = "name") val name: String,
    @Json(name = "chanjing_file_id") val chanjingFileId: String,
    @Json(name = "voice_source") val voiceSource: String = "clone",
    @Json(name = "voice_id") val voiceId: String? = null,
    @Json(name = "train_type") val trainType: String = "both",
    @Json(name = "error_skip") val errorSkip: Boolean = false
)
