/*
 * Moshi-parsed live statistics counts; each field defaults to 0, so absent JSON keys read as zero.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveStatsDto(
    val courseCount: Int = 0,
    val liveCount: Int = 0,
    val liveRoomCount: Int = 0,
    val teacherCount: Int = 0,
    val scheduledCount: Int = 0,
)
