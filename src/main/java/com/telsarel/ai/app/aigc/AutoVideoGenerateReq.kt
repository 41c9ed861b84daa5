/*
 * Deprecated Moshi request body for automatic video generation, which maps camelCase properties to
 * snake_case JSON keys; callers are pointed to TextToVideoReq instead.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 自动视频生成请求
 */
@JsonClass(generateAdapter = false)
@Deprecated(
    message = "迁到 TextToVideoReq (文档 3.7 script 字段)",
    replaceWith = ReplaceWith("TextToVideoReq"),
)
/**
 * Only videoSubject is required; when omitted, the aspect is 9:16, the duration is 30, and the
 * script, voice and background music id are null.
 */
data class AutoVideoGenerateReq(
    @Json(name = "video_subject") val videoSubject: String,
    @Json(name = "video_script") val videoScript: String? = null,
    @Json(name = "video_aspect") val videoAspect: String = "9:16",
    @Json(name = "video_duration") val videoDuration: Int = 30,
    @Json(name = "tts_voice") val ttsVoice: String? = null,
    @Json(name = "bgm_id") val bgmId: String? = null,
)
