package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

// ── 分类 ──

@JsonClass(generateAdapter = true)
data class LiveCategoryDto(
    val id: Long = 0,
    val name: String? = null,
    val type: String? = null,
    val sortOrder: Int = 0,
    val status: String? = null,
)
