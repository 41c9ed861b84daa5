/*
 * Moshi-parsed connection parameters; all four fields default to null when absent, so callers must
 * null-check.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveTrtcParamsDto(
    val sdkAppId: Long? = null,
    val roomId: String? = null,
    val userId: String? = null,
    val userSig: String? = null,
)
