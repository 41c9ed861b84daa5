/*
 * Moshi-generated JSON body holding a single SaaS access token string.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveSaasLoginReq(
    val saasAccessToken: String,
)
