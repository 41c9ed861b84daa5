/*
 * Fetches the grouped model list from the API and keeps it in memory for five minutes under a
 * single fixed key. listAvailableModels and pickDefaultModelId both read through listModels, so
 * they share that one entry. pickDefaultModelId never forces a refresh. invalidate clears the
 * entry, and the next call fetches again.
 */
package com.telsarel.ai.app.aigc

import com.telsarel.ai.app.core.api.dataOrThrow
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 模型列表 Repository + 进程内缓存。
 *
 * 缓存策略：
 *  - 进程内 ConcurrentHashMap，TTL 5 分钟。
 *  - [invalidate] 清空。
 *  - 拉失败不缓存。
 */
@Singleton
class AigcModelRepository @Inject constructor(
    private val api: AigcApi,
) {
    /**
     * Pairs a response with the absolute time, in epoch milliseconds, at which it stops being
     * served.
     */
    private data class CacheHolder(
        val data: ModelsListResp,
        val expireAt: Long,
    )

    private val cache = ConcurrentHashMap<String, CacheHolder>()

    /** 全量列表（按 type 分组）。 */
    suspend fun listModels(forceRefresh: Boolean = false): ModelsListResp {
        if (!forceRefresh) {
            val holder = cache[CACHE_KEY]
            // The comparison is strict, so an entry is already stale at exactly expireAt.
            if (holder != null && holder.expireAt > System.currentTimeMillis()) {
                return holder.data
            }
        }
        /**
         * If dataOrThrow throws, the assignment below never runs, so a failed fetch leaves the
         * previous entry as it was.
         */
        val resp = api.listModels().dataOrThrow()
        cache[CACHE_KEY] = CacheHolder(resp, System.currentTimeMillis() + CACHE_TTL_MS)
        return resp
    }

    /**
     * 拿某 type 下可提交的模型列表（已过 [AigcModel.isPricingReady] 过滤）。
     */
    suspend fun listAvailableModels(modelType: String, forceRefresh: Boolean = false): List<AigcModel> {
        // A type missing from groups yields an empty list rather than null.
        return listModels(forceRefresh).groups[modelType].orEmpty().filter { it.isPricingReady }
    }

    /** 默认选中的 modelId（首个可用，可能 null）。 */
    suspend fun pickDefaultModelId(modelType: String): Int? {
        return listAvailableModels(modelType).firstOrNull()?.id
    }

    /** 清空缓存。 */
    fun invalidate() {
        cache.clear()
    }

    companion object {
        private const val CACHE_KEY = "models"
        /**
         * 5 × 60 × 1000 gives 300000 ms.
         */
        const val CACHE_TTL_MS: Long = 5 * 60 * 1000L
    }
}
