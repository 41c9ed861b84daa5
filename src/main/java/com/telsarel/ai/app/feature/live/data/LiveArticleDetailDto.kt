package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter, and because every field has a default, a missing JSON key decodes
 * to null or zero and does not fail.
 */
@JsonClass(generateAdapter = true)
data class LiveArticleDetailDto(
    val id: Long = 0L,
    val title: String? = null,
    val categoryName: String? = null,
    val summary: String? = null,
    val content: String? = null,
    val coverUrl: String? = null,
    val viewCount: Int = 0,
)
