/*
 * Moshi-annotated account record whose Kotlin properties map to snake_case JSON keys; every
 * property has a default, so constructing it needs no arguments.
 */
package com.telsarel.ai.app.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = false no codegen adapter is generated, so Moshi must build this class's
 * adapter at runtime.
 */
@JsonClass(generateAdapter = false)
data class AccountDto(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "username") val username: String = "",
    @Json(name = "nickname") val nickname: String? = null,
    @Json(name = "is_main") val isMain: Int = 0,
    @Json(name = "expire_at") val expireAt: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "must_change_password") val mustChangePassword: Int = 0,
    /** 本次登录是否触发了自动建号 */
    @Json(name = "auto_registered") val autoRegistered: Boolean = false,
    /** 是否已绑定微信 · 缺少该字段时回落 false */
    @Json(name = "wechat_bound") val wechatBound: Boolean = false,
)
