package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

// ── 实时互动消息 ──

/**
 * 直播间实时消息。
 */
@JsonClass(generateAdapter = true)
data class LiveChatMessageDto(
    val type: String? = null,
    val roomId: Long? = null,
    val userId: Long? = null,
    val nickname: String? = null,
    val content: String? = null,
    val createdAt: Long? = null,
    /** 扩展载荷 */
    val data: Map<String, Any>? = null,
)
