package com.telsarel.ai.app.library.cloud

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 用户私有 BGM 库的一条记录 DTO */
@JsonClass(generateAdapter = false)
data class CloudBgmUserLibraryDto(
    @Json(name = "id")             val id: Long,
    @Json(name = "origin")         val origin: String = "private",
    @Json(name = "display_name")   val displayName: String,
    @Json(name = "category")       val category: String,
    @Json(name = "file_name")      val fileName: String,
    @Json(name = "duration_ms")    val durationMs: Int = 0,
    @Json(name = "size_bytes")     val sizeBytes: Long = 0,
    @Json(name = "mime_type")      val mimeType: String = "audio/mpeg",
    @Json(name = "oss_key")        val ossKey: String,
    @Json(name = "remote_url")     val remoteUrl: String? = null,
    @Json(name = "source_url")     val sourceUrl: String? = null,
    @Json(name = "source_type")    val sourceType: String = "upload",
    @Json(name = "created_at")     val createdAt: String? = null,
    @Json(name = "updated_at")     val updatedAt: String? = null,
)
