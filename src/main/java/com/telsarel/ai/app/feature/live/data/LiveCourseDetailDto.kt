package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

// ── 课程详情（含小节） ──

@JsonClass(generateAdapter = true)
data class LiveCourseDetailDto(
    val course: LiveCourseDto? = null,
    val lessons: List<LiveLessonDto> = emptyList(),
)
