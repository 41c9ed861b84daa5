/*
 * Holds one configuration record decoded from JSON by Moshi, keeping the snake_case wire names as
 * property names; absent optional fields fall back to null, sort_order 0 and status 1.
 */
package com.telsarel.ai.app.feature.home.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates no adapter for this class, so the Kotlin defaults take effect only through a
 * reflective Kotlin adapter.
 */
@JsonClass(generateAdapter = false)
data class HomeConfigDto(
    @Json(name = "id") val id: Long,
    @Json(name = "config_key") val config_key: String,
    @Json(name = "category_id") val category_id: Long? = null,
    @Json(name = "custom_title") val custom_title: String? = null,
    @Json(name = "cover_url") val cover_url: String? = null,
    @Json(name = "sort_order") val sort_order: Int = 0,
    @Json(name = "status") val status: Int = 1
)
