package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

/**
 * Request body for the account + password login.
 */
@JsonClass(generateAdapter = true)
data class LiveLoginReq(
    val username: String,
    val password: String,
)
