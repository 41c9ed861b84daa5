/*
 * Moshi maps the active-announcement JSON onto this Serializable class. Each field has a
 * constructor default: hasAnnouncement false, id and version 0, and image_url empty.
 */
package com.telsarel.ai.app.feature.home.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 激活公告数据传输对象
 */
@JsonClass(generateAdapter = false)
data class ActiveAnnouncementDto(
    @Json(name = "hasAnnouncement") val hasAnnouncement: Boolean = false,
    @Json(name = "id") val id: Long = 0,
    @Json(name = "image_url") val image_url: String = "",
    @Json(name = "version") val version: Int = 0,
    @Json(name = "published_at") val published_at: String? = null
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps Java serialization of this class stable across
         * recompiles.
         */
        private const val serialVersionUID = 1L
    }
}
