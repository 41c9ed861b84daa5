package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

// ── 横幅 ──

@JsonClass(generateAdapter = true)
data class LiveBannerDto(
    val id: Long = 0,
    val title: String? = null,
    val description: String? = null,
    val tag: String? = null,
    val target: String? = null,
    val targetUrl: String? = null,
    val imageUrl: String? = null,
    val sortOrder: Int = 0,
    val status: String? = null,
)
