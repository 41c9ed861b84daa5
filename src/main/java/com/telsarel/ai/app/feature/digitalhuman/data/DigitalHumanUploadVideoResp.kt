/*
 * Carries the file id returned after a video upload, empty when the field is omitted.
 */
package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DigitalHumanUploadVideoResp(
    @Json(name = "file_id") val fileId: String = "",
)
