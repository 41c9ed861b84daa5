/*
 * Moshi's generated adapter maps these snake_case JSON keys to camelCase properties. Only
 * video_url has no default, so a reply missing it fails to decode. Every other absent key falls
 * back to its default: an empty string, an empty list, zero, or "douyin".
 */
package com.telsarel.ai.app.feature.dygrab.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareParseResp(
    @Json(name = "video_url")    val videoUrl: String,
    @Json(name = "image_urls")   val imageUrls: List<String> = emptyList(),
    @Json(name = "title")        val title: String = "",
    @Json(name = "cover_url")    val coverUrl: String = "",
    @Json(name = "duration")     val duration: Int = 0,
    @Json(name = "author")       val author: String = "",
    @Json(name = "like_count")   val likeCount: Int = 0,
    @Json(name = "comment_count") val commentCount: Int = 0,
    @Json(name = "share_count")  val shareCount: Int = 0,
    @Json(name = "video_id")     val videoId: String = "",
    @Json(name = "platform")     val platform: String = "douyin",
)
