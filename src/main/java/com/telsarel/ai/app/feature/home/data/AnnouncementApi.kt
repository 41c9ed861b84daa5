package com.telsarel.ai.app.feature.home.data

import com.telsarel.ai.app.core.api.ApiResult
import retrofit2.http.GET

/**
 * 公告公共 API 接口
 */
interface AnnouncementApi {
    /** 获取当前激活的公告 */
    @GET("public/announcement/active")
    suspend fun getActiveAnnouncement(): ApiResult<ActiveAnnouncementDto>
}
