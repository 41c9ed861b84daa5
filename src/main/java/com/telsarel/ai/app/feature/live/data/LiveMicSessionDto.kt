/*
 * Moshi JSON model of a mic session in a room, with status kept as a raw nullable string.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveMicSessionDto(
    val id: Long = 0,
    val roomId: Long = 0,
    val userId: Long = 0,
    val nickname: String? = null,
    val status: String? = null,
)
