/*
 * Holds a live room's reservation flag and count, as decoded from JSON.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

/**
 * Fields absent from the JSON read as null, false or zero.
 */
@JsonClass(generateAdapter = true)
data class LiveReservationDto(
    val roomId: Long? = null,
    val userId: Long? = null,
    val reserved: Boolean = false,
    val count: Int = 0
)
