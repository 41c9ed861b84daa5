package com.telsarel.ai.app.quota

import com.telsarel.ai.app.core.api.ApiResult
import com.telsarel.ai.app.quota.data.ConsumeReq
import com.telsarel.ai.app.quota.data.ConsumeResp
import com.telsarel.ai.app.quota.data.QuotaBalanceResp
import com.telsarel.ai.app.quota.data.RedeemReq
import com.telsarel.ai.app.quota.data.RedeemResp
import com.telsarel.ai.app.quota.data.RefundReq
import com.telsarel.ai.app.quota.data.RefundResp
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 配额 Repository
 *
 * 设计要点:
 * - StateFlow 缓存余额 (5min 缓存, forceRefresh 强制重取)
 * - 兑换 / 消费 / 归还后令缓存失效, 下次 getBalance 重新拉取
 * - consume / refund 接受外部传入的 client_task_id
 */
@Singleton
class QuotaRepository @Inject constructor(
    private val api: QuotaApi,
) {
    private val _balance = MutableStateFlow<QuotaBalanceResp?>(null)
    val balance: StateFlow<QuotaBalanceResp?> = _balance.asStateFlow()

    /** 上次拉取时间戳 (ms), 5min 内不重取 */
    private var lastFetchAt: Long = 0
    /**
     * 5 × 60,000 = 300,000 ms.
     */
    private val cacheTtlMs: Long = 5 * 60_000

    /**
     * 拉余额: 默认走 5min 内缓存, forceRefresh = true 强制重取
     */
    suspend fun getBalance(forceRefresh: Boolean = false): QuotaBalanceResp {
        val current = _balance.value
        val now = System.currentTimeMillis()
        // If the fetch happened at time t, a call at t+299,999 returns the cached value and a call
        // at t+300,000 fetches again.
        if (!forceRefresh && current != null && now - lastFetchAt < cacheTtlMs) {
            return current
        }
        val data = unwrap(api.getQuotaBalance())
        _balance.value = data
        // The timestamp is taken before the request, so the time spent on the network counts
        // against the TTL.
        lastFetchAt = now
        return data
    }

    /** 兑换激活码: 成功后令缓存失效 */
    suspend fun redeem(code: String): RedeemResp {
        val resp = unwrap(api.redeem(RedeemReq(code.trim())))
        // 兑换后令缓存失效, 下次 getBalance 重新拉取
        lastFetchAt = 0
        return resp
    }

    /**
     * 消费 count 条
     */
    suspend fun consume(clientTaskId: String, count: Int = 1): ConsumeResp {
        val resp = unwrap(api.consume(ConsumeReq(clientTaskId, count)))
        // 消费后令缓存失效, 下次 getBalance 重新拉取
        lastFetchAt = 0
        return resp
    }

    /** 归还 count 条 */
    suspend fun refund(clientTaskId: String, count: Int = 1, reason: String = ""): RefundResp {
        val resp = unwrap(api.refund(RefundReq(clientTaskId, count, reason)))
        // Zeroing the timestamp makes now − 0 ≥ TTL, which forces the next getBalance to fetch.
        // Observers of balance keep the old value until then.
        lastFetchAt = 0
        return resp
    }

    /** 业务码非 0 或 data 为 null 时抛 ApiBizError（带业务码，调用方按码区分） */
    private fun <T> unwrap(resp: com.telsarel.ai.app.core.api.ApiResult<T>): T {
        val data = resp.data
        // A response with code 0 but null data is also treated as a failure.
        if (resp.code != 0 || data == null) {
            throw com.telsarel.ai.app.core.api.ApiBizError(resp.code, resp.msg ?: "API 错误: ${resp.code}")
        }
        return data
    }

    /** 清空缓存 */
    fun clearCache() {
        // Observers of balance receive null.
        _balance.value = null
        lastFetchAt = 0
    }
}
