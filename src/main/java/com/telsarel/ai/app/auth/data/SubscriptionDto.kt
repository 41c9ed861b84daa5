/*
 * Subscription entry from JSON: a module code, plus an optional plan code and an expiry string.
 */
package com.telsarel.ai.app.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class SubscriptionDto(
    @Json(name = "module_code") val moduleCode: String = "",
    @Json(name = "plan_code") val planCode: String? = null,
    @Json(name = "expire_at") val expireAt: String? = null
)
