/*
 * Moshi-generated JSON model of a course lesson, where defaults let absent keys decode to zero,
 * false or null.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveLessonDto(
    val id: Long = 0,
    val courseId: Long = 0,
    val title: String? = null,
    val sort: Int = 0,
    val videoUrl: String? = null,
    val durationSeconds: Int = 0,
    val free: Boolean = false,
)
