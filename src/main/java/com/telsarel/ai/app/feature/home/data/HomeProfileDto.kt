/*
 * Carries one profile record decoded from JSON by Moshi, where id, profile_key, title and content
 * are required while logo, contact fields and updated_at may be null; version and is_current
 * default to 1.
 */
package com.telsarel.ai.app.feature.home.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates no adapter here, so decoding relies on whatever adapter the Moshi instance
 * supplies for this class.
 */
@JsonClass(generateAdapter = false)
data class HomeProfileDto(
    @Json(name = "id") val id: Long,
    @Json(name = "profile_key") val profile_key: String,
    @Json(name = "title") val title: String,
    @Json(name = "content") val content: String,
    @Json(name = "logo_url") val logo_url: String? = null,
    @Json(name = "contact_qq") val contact_qq: String? = null,
    @Json(name = "contact_wechat") val contact_wechat: String? = null,
    @Json(name = "version") val version: Int = 1,
    @Json(name = "is_current") val is_current: Int = 1,
    @Json(name = "updated_at") val updated_at: String? = null
)
