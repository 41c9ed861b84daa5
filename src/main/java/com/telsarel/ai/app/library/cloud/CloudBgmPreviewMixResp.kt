/*
 * Result of previewMix, giving a prely URL and its length.
 */
package com.telsarel.ai.app.library.cloud

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * durationMs is 10000 unless a value is given.
 */
@JsonClass(generateAdapter = false)
data class CloudBgmPreviewMixResp(
    @Json(name = "prely_url") val prelyUrl: String,
    @Json(name = "duration_ms") val durationMs: Int = 10000,
)
