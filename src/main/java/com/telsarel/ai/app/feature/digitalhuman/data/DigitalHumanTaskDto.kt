/*
 * Maps one task record from JSON through Moshi. Only taskNo lacks a default value; status falls
 * back to an empty string and every other field falls back to null.
 */
package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class DigitalHumanTaskDto(
    @Json(name = "task_no") val taskNo: String,
    @Json(name = "status") val status: String = "",
    @Json(name = "output_url") val outputUrl: String? = null,
    @Json(name = "preview_url") val previewUrl: String? = null,
    @Json(name = "duration") val duration: Int? = null,
    @Json(name = "error_msg") val errorMsg: String? = null,
    @Json(name = "created_at") val createdAt: String? = null,
)
