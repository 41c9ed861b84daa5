/*
 * Request body for previewMix, asking for ttsText spoken over the track bgmId.
 */
package com.telsarel.ai.app.library.cloud

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only ttsText and bgmId are required; bgmOrigin defaults to "public" and voiceId to null.
 */
@JsonClass(generateAdapter = false)
data class CloudBgmPreviewMixReq(
    @Json(name = "tts_text") val ttsText: String,
    @Json(name = "bgm_id") val bgmId: Long,
    @Json(name = "bgm_origin") val bgmOrigin: String = "public",
    @Json(name = "voice_id") val voiceId: String? = null,
)
