/*
 * Holds the full detail of one public track as returned by getPublic, with each snake_case JSON
 * key mapped onto a Kotlin property.
 */
package com.telsarel.ai.app.library.cloud

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = false, no generated adapter exists. The defaults such as "audio/mpeg" and
 * "cn-hangzhou" are filled in only when a key is missing and the reflective Kotlin adapter applies
 * constructor defaults.
 */
@JsonClass(generateAdapter = false)
data class CloudBgmDetailDto(
    @Json(name = "id")               val id: Long,
    @Json(name = "display_name")     val displayName: String,
    @Json(name = "description")      val description: String = "",
    @Json(name = "category")         val category: String,
    @Json(name = "license")          val license: String,
    @Json(name = "copyright_note")   val copyrightNote: String = "",
    @Json(name = "duration_ms")      val durationMs: Int = 0,
    @Json(name = "size_bytes")       val sizeBytes: Long = 0,
    @Json(name = "mime_type")        val mimeType: String = "audio/mpeg",
    @Json(name = "oss_key")          val ossKey: String,
    @Json(name = "oss_bucket")       val ossBucket: String,
    @Json(name = "oss_region")       val ossRegion: String = "cn-hangzhou",
    @Json(name = "sort_order")       val sortOrder: Int = 0,
    @Json(name = "status")           val status: String,
    @Json(name = "tags")             val tags: String = "",
    @Json(name = "created_at")       val createdAt: String? = null,
    @Json(name = "updated_at")       val updatedAt: String? = null,
)
