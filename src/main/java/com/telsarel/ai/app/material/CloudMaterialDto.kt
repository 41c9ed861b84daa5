/*
 * Moshi-mapped item from the cloud list response; id, title and type are required, and the other
 * fields are declared with null defaults.
 */
package com.telsarel.ai.app.material

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 云端素材 DTO（items 条目）*/
@JsonClass(generateAdapter = false)
data class CloudMaterialDto(
    @Json(name = "id")          val id: Long,
    @Json(name = "title")       val title: String,
    @Json(name = "type")        val type: String,
    @Json(name = "cover_url")   val coverUrl: String? = null,
    @Json(name = "media_url")   val mediaUrl: String? = null,
    @Json(name = "duration_ms") val durationMs: Long? = null,
    @Json(name = "tags")        val tags: List<String>? = null,
    @Json(name = "created_at")  val createdAt: Long? = null,   // unix 秒
) {
    /**
     * Prefixed key that toEntity uses as the Room id; for example, id 42 gives "cloud_42".
     */
    val cloudId: String get() = "cloud_$id"
}
