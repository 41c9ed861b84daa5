/*
 * Retrofit interface for the three public home endpoints. Each suspend method returns its payload
 * wrapped in ApiResult.
 */
package com.telsarel.ai.app.feature.home.data

import com.telsarel.ai.app.core.api.ApiResult
import retrofit2.http.GET

interface HomeApi {
    @GET("public/home/banners")
    suspend fun getBanners(): ApiResult<List<HomeBannerDto>>

    @GET("public/home/config")
    suspend fun getConfig(): ApiResult<List<HomeConfigDto>>

    @GET("public/home/profile")
    suspend fun getProfile(): ApiResult<HomeProfileDto>
}
