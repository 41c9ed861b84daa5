package com.telsarel.ai.app.library.cloud

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 资料库与云端之间的 wire model，JSON 字段名使用 snake_case。
 */
@JsonClass(generateAdapter = false)
data class LibraryDto(
    @Json(name = "sync_id") val syncId: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "bucket_count") val bucketCount: Int = 15,
    @Json(name = "slice_seconds") val sliceSeconds: Int = 1,
    @Json(name = "orientation") val orientation: String = "PORTRAIT",
    @Json(name = "bucket_plan") val bucketPlan: String = "[]",
    @Json(name = "dedup_options") val dedupOptions: String = "{}",
    @Json(name = "status") val status: String = "CREATING",
    @Json(name = "sound_mode") val soundMode: String = "MUTE_ONLY",
    @Json(name = "local_max_duration_sec") val localMaxDurationSec: Int = 1800,
    @Json(name = "sliced_count") val slicedCount: Int = 0,
    @Json(name = "total_slices") val totalSlices: Int = 0,
    @Json(name = "transition_type") val transitionType: String = "fade",
    @Json(name = "created_at") val createdAt: Long = 0L,
    @Json(name = "updated_at") val updatedAt: Long = 0L,
)
