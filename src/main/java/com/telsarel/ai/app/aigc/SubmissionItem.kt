/*
 * Describes one submission record read from snake_case JSON: prompt, result URLs, category, review
 * status and timestamps, with nullable cover, reject reason and review time.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * featured is an Int rather than a Boolean, and both timestamps stay raw strings, so callers must
 * parse them.
 */
@JsonClass(generateAdapter = false)
data class SubmissionItem(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "model_type") val modelType: String = "",
    @Json(name = "prompt") val prompt: String = "",
    @Json(name = "result_urls") val resultUrls: List<String> = emptyList(),
    @Json(name = "cover_image_url") val coverImageUrl: String? = null,
    @Json(name = "category") val category: String = "",
    @Json(name = "submit_status") val submitStatus: String = "",
    @Json(name = "reject_reason") val rejectReason: String? = null,
    @Json(name = "featured") val featured: Int = 0,
    @Json(name = "reviewed_at") val reviewedAt: String? = null,
    @Json(name = "created_at") val createdAt: String = "",
)
