package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

/**
 * 登录数据 DTO；Moshi 生成 adapter。
 */
@JsonClass(generateAdapter = true)
data class LiveLoginDto(
    val token: String? = null,
    val userId: Long? = null,
    val nickname: String? = null,
    val avatarUrl: String? = null,
)
