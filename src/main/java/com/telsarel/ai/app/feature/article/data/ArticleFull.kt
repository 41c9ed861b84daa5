/*
 * Holds one article decoded from JSON, with each snake_case key mapped to a camelCase property.
 * Only id lacks a default, and status falls back to 0. The meta and analysis payloads stay as
 * untyped maps, and the script payload is a list of such maps.
 */
package com.telsarel.ai.app.feature.article.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = false means no code-generated adapter is made, so decoding depends on
 * whichever Moshi adapter is registered for this class.
 */
@JsonClass(generateAdapter = false)
data class ArticleFull(
    @Json(name = "id") val id: Long,
    @Json(name = "source_url") val sourceUrl: String? = null,
    @Json(name = "platform") val platform: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "cover_url") val coverUrl: String? = null,
    @Json(name = "meta_json") val metaJson: Map<String, Any?>? = null,
    @Json(name = "transcript") val transcript: String? = null,
    @Json(name = "srt_url") val srtUrl: String? = null,
    @Json(name = "analysis_json") val analysisJson: Map<String, Any?>? = null,
    @Json(name = "script_json") val scriptJson: List<Map<String, Any?>>? = null,
)
