/*
 * Holds one track entry from the list endpoints, where origin tells a public track from a user's
 * private one. toBgmEntity turns the entry into a BgmEntity whose audio is not yet on the device.
 */
package com.telsarel.ai.app.library.cloud

import com.telsarel.ai.app.library.data.BgmEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class CloudBgmDto(
    @Json(name = "origin")       val origin: String,
    @Json(name = "id")           val id: Long,
    @Json(name = "display_name") val displayName: String,
    @Json(name = "category")     val category: String,
    @Json(name = "duration_ms")  val durationMs: Int = 0,
    @Json(name = "size_bytes")   val sizeBytes: Long = 0,
    @Json(name = "preview_url")  val previewUrl: String? = null,
    @Json(name = "remote_url")   val remoteUrl: String? = null,
    @Json(name = "status")       val status: String? = null,
    @Json(name = "sort_order")   val sortOrder: Int? = null,
    @Json(name = "created_at")   val createdAt: String? = null,
) {
    /**
     * 映射为 [BgmEntity]；本地路径为 pending:// 占位。
     */
    fun toBgmEntity(owner: String? = null): BgmEntity {
        // Only the exact origin "public" counts as public. Every other value, including null-like
        // or unknown strings, is treated as a user track.
        val prefix = if (origin == "public") "public" else "user"
        // For example, id 42 gives "cloud_public_42" or "cloud_user_42", so the same numeric id
        // from both libraries never collides.
        val uuid = "cloud_${prefix}_$id"
        return BgmEntity(
            id = uuid,
            libraryId = 0L,
            displayName = displayName,
            filePath = "pending://$prefix/$id",
            durationMs = durationMs.toLong(),
            sizeBytes = sizeBytes,
            mimeType = "audio/mpeg",
            createdAt = System.currentTimeMillis(),
            source = if (origin == "public") "PUBLIC" else "USER",
            sourceUrl = previewUrl,
            category = category,
            ownerUserId = if (origin == "public") null else owner,
            downloadStatus = "LOCAL_ONLY",
            publicId = if (origin == "public") "preset_$id" else null,
            0,
            null,
            remoteUrl = remoteUrl,
            null,
        )
    }
}
