/*
 * Retrofit GET for the latest Android version record, wrapped in ApiResult.
 */
package com.telsarel.ai.app.feature.update.data

import com.telsarel.ai.app.core.api.ApiResult
import retrofit2.http.GET

interface VersionApi {
    /** 最新 Android 版本信息 */
    @GET("public/app/version")
    suspend fun getLatestVersion(): ApiResult<LatestVersionResp>
}
