/*
 * A singleton wrapper over LearnApi that passes each API response through dataOrThrow and returns
 * that result typed as the matching DTO. Callers never see the raw response wrapper.
 */
package com.telsarel.ai.app.feature.learn

import com.telsarel.ai.app.core.api.dataOrThrow
import com.telsarel.ai.app.feature.learn.data.CategoryDetailDto
import com.telsarel.ai.app.feature.learn.data.CategoryItemDto
import com.telsarel.ai.app.feature.learn.data.VideoItemDto

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LearnRepository @Inject constructor(
    private val api: LearnApi
) {
    /**
     * All three calls suspend, so they must be invoked from a coroutine or another suspend
     * function.
     */
    suspend fun getCategories(): List<CategoryItemDto> = dataOrThrow(api.getCategories())
    suspend fun getCategoryVideos(categoryId: Long): CategoryDetailDto = dataOrThrow(api.getCategoryVideos(categoryId))
    suspend fun getVideoDetail(videoId: Long): VideoItemDto = dataOrThrow(api.getVideoDetail(videoId))
}
