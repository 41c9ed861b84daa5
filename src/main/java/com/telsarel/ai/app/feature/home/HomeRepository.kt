/*
 * Exposes home-screen data as suspend functions. Each one awaits a Retrofit call on HomeApi or
 * AnnouncementApi, passes the ApiResult to dataOrThrow and returns what that gives back. The class
 * holds no state of its own, so the calls can run in any order.
 */
package com.telsarel.ai.app.feature.home

import com.telsarel.ai.app.core.api.dataOrThrow
import com.telsarel.ai.app.feature.home.data.ActiveAnnouncementDto
import com.telsarel.ai.app.feature.home.data.AnnouncementApi
import com.telsarel.ai.app.feature.home.data.HomeApi
import com.telsarel.ai.app.feature.home.data.HomeBannerDto
import com.telsarel.ai.app.feature.home.data.HomeConfigDto
import com.telsarel.ai.app.feature.home.data.HomeProfileDto
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HomeRepository @Inject constructor(
    private val api: HomeApi,
    private val announcementApi: AnnouncementApi
) {
    /**
     * Banners and config come back as lists, while the profile is a single object.
     */
    suspend fun getBanners(): List<HomeBannerDto> = dataOrThrow(api.getBanners())
    suspend fun getConfig(): List<HomeConfigDto> = dataOrThrow(api.getConfig())
    suspend fun getProfile(): HomeProfileDto = dataOrThrow(api.getProfile())

    /** 获取当前激活的公告 */
    suspend fun getAnnouncement(): ActiveAnnouncementDto =
        dataOrThrow(announcementApi.getActiveAnnouncement())
}
