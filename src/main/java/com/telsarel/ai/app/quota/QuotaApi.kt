package com.telsarel.ai.app.quota

import com.telsarel.ai.app.core.api.ApiResult
import com.telsarel.ai.app.quota.data.ConsumeReq
import com.telsarel.ai.app.quota.data.ConsumeResp
import com.telsarel.ai.app.quota.data.QuotaBalanceResp
import com.telsarel.ai.app.quota.data.RedeemReq
import com.telsarel.ai.app.quota.data.RedeemResp
import com.telsarel.ai.app.quota.data.RefundReq
import com.telsarel.ai.app.quota.data.RefundResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 配额 API
 *
 * - 4 个端点: balance / redeem / consume / refund
 * - consume / refund 携带 client_task_id
 */
interface QuotaApi {

    /** 当前用户剩余条数 */
    @GET("credits/quota/balance")
    suspend fun getQuotaBalance(): ApiResult<QuotaBalanceResp>

    /** 兑换激活码: 32 位 KP 前缀 */
    @POST("credits/quota/redeem")
    suspend fun redeem(@Body req: RedeemReq): ApiResult<RedeemResp>

    /** 消费配额 */
    @POST("credits/quota/consume")
    suspend fun consume(@Body req: ConsumeReq): ApiResult<ConsumeResp>

    /** 归还配额 */
    @POST("credits/quota/refund")
    suspend fun refund(@Body req: RefundReq): ApiResult<RefundResp>
}
