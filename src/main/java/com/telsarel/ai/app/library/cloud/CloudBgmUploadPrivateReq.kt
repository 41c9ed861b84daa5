/*
 * Request body for uploadPrivate that names a stored object by ossKey and describes it with a
 * name, category and size.
 */
package com.telsarel.ai.app.library.cloud

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only displayName, category and ossKey are required; sourceType defaults to "upload", and
 * durationMs and sizeBytes default to 0.
 */
@JsonClass(generateAdapter = false)
data class CloudBgmUploadPrivateReq(
    @Json(name = "display_name") val displayName: String,
    @Json(name = "category") val category: String,
    @Json(name = "oss_key") val ossKey: String,
    @Json(name = "duration_ms") val durationMs: Int = 0,
    @Json(name = "size_bytes") val sizeBytes: Long = 0,
    @Json(name = "source_type") val sourceType: String = "upload",
    @Json(name = "source_url") val sourceUrl: String? = null,
    @Json(name = "owner_user_id") val ownerUserId: String? = null,
)
