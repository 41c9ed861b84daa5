package com.telsarel.ai.app.feature.learn

import com.telsarel.ai.app.core.api.ApiResult
import com.telsarel.ai.app.feature.learn.data.CategoryDetailDto
import com.telsarel.ai.app.feature.learn.data.CategoryItemDto
import com.telsarel.ai.app.feature.learn.data.VideoItemDto
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * 学习模块 API
 * - 获取分类列表
 * - 获取分类下视频列表
 * - 获取视频详情
 */
interface LearnApi {

    /** 获取视频分类列表 */
    @GET("public/learn/categories")
    suspend fun getCategories(): ApiResult<List<CategoryItemDto>>

    /** 获取某分类下的视频列表 */
    @GET("public/learn/categories/{categoryId}/videos")
    suspend fun getCategoryVideos(
        @Path("categoryId") categoryId: Long
    ): ApiResult<CategoryDetailDto>

    /** 获取视频详情 */
    @GET("public/learn/videos/{videoId}")
    suspend fun getVideoDetail(
        @Path("videoId") videoId: Long
    ): ApiResult<VideoItemDto>
}
