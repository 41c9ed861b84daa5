/*
 * Describes one live room as decoded from JSON: its title, teacher, schedule, playback URLs and
 * audience counters.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so Moshi fills any absent key with zero, false or null; a room sent
 * without an id reads as id 0.
 */
@JsonClass(generateAdapter = true)
data class LiveRoomDto(
    val id: Long = 0,
    val title: String? = null,
    val coverUrl: String? = null,
    val teacherName: String? = null,
    val status: String? = null,
    val broadcastMode: String? = null,
    val videoOrientation: String? = null,
    val scheduledStartAt: String? = null,
    val actualStartAt: String? = null,
    val playUrlFlv: String? = null,
    val playUrlHls: String? = null,
    val replayUrl: String? = null,
    val mixActive: Boolean = false,
    val onlineCount: Int = 0,
    val reservationCount: Int = 0,
    val maxMicUsers: Int = 0
)
