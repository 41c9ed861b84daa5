/*
 * Carries a video's subject, script, URL, upload error, duration, source and paragraph number,
 * tied to an article task id. Only articleTaskId is required. Text fields default to empty strings
 * rather than null, duration defaults to 0.0 and paragraphNumber to 1.
 */
package com.telsarel.ai.app.feature.article.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ArticlePrefillVideoResp(
    @Json(name = "article_task_id") val articleTaskId: Long,
    @Json(name = "video_subject") val videoSubject: String = "",
    @Json(name = "video_script") val videoScript: String = "",
    @Json(name = "video_url") val videoUrl: String = "",
    @Json(name = "video_upload_error") val videoUploadError: String = "",
    @Json(name = "duration") val duration: Double = 0.0,
    @Json(name = "source_url") val sourceUrl: String = "",
    @Json(name = "paragraph_number") val paragraphNumber: Int = 1,
)
