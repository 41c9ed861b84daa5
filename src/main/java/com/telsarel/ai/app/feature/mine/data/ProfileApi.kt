/*
 * Retrofit endpoints for the profile page; both are suspend GETs whose replies come wrapped in
 * ApiResult.
 */
package com.telsarel.ai.app.feature.mine.data

import com.telsarel.ai.app.auth.data.MeResp
import com.telsarel.ai.app.core.api.ApiResult
import retrofit2.http.GET

/**
 * "我的"页专用 API。
 */
interface ProfileApi {

    @GET("auth/me")
    suspend fun me(): ApiResult<MeResp>

    /** 拉取当前商户点数余额。 */
    @GET("credits/balance")
    suspend fun getCreditsBalance(): ApiResult<CreditsBalanceResp>
}
