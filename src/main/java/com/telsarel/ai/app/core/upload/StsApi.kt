/*
 * Retrofit endpoint that posts a StsSignReq and returns STS credentials wrapped in ApiResult.
 */
package com.telsarel.ai.app.core.upload

import com.telsarel.ai.app.core.api.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * OSS STS 签名接口
 */
interface StsApi {
    @POST("bgm/sts-sign")
    suspend fun stsSign(@Body req : StsSignReq) : ApiResult<StsSignResp>
}
