/*
 * Request body for a mic application, and nickname is required with no default.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveMicApplyReq(
    val nickname: String,
)
