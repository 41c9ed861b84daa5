/*
 * Moshi-generated JSON model of one live course; every property has a default, so missing keys
 * decode as 0, 0.0 or null instead of failing.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveCourseDto(
    val id: Long = 0,
    val title: String? = null,
    val coverUrl: String? = null,
    val category: String? = null,
    val teacherId: Long? = null,
    val teacherName: String? = null,
    val price: Double = 0.0,
    val status: String? = null,
    val description: String? = null,
    val lessonCount: Int = 0,
    val studentCount: Int = 0
)
