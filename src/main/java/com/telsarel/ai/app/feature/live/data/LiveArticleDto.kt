/*
 * Holds one live-domain article parsed from JSON, with a default for every field.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter falls back to these defaults for absent keys, so a missing id or
 * viewCount reads as 0.
 */
@JsonClass(generateAdapter = true)
data class LiveArticleDto(
    val id: Long = 0,
    val title: String? = null,
    val categoryName: String? = null,
    val summary: String? = null,
    val coverUrl: String? = null,
    val viewCount: Int = 0,
)
