/*
 * Holds the home screen's acquisition-system cards, feature cards and active announcement as
 * read-only state flows for the UI to observe. Creation starts two independent coroutines. One
 * fetches learn categories and rewrites each feature's learnCategoryId where the trimmed names
 * match. The other fetches the announcement with a 15-second limit and at most one retry after 3
 * seconds. Failures are only logged, and the flows keep their previous values; both jobs run in
 * viewModelScope, so clearing the ViewModel cancels them.
 */
package com.telsarel.ai.app.feature.home

import android.graphics.Color
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.R
import com.telsarel.ai.app.feature.home.data.AcquisitionSystem
import com.telsarel.ai.app.feature.home.data.ActiveAnnouncementDto
import com.telsarel.ai.app.feature.home.data.FeatureItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 首页内容 ViewModel
 */
@HiltViewModel
class HomeContentViewModel @Inject constructor(
    private val learnRepository: com.telsarel.ai.app.feature.learn.LearnRepository,
    private val homeRepository: HomeRepository
) : ViewModel() {

    // ── 获客系统数据 ──
    private val _systems = MutableStateFlow(defaultSystems())
    val systems: StateFlow<List<AcquisitionSystem>> = _systems.asStateFlow()

    // ── 三页通道数据 ──
    private val _features = MutableStateFlow(defaultFeatures())
    /**
     * Starts with the ten hardcoded cards, so the UI can render before any network reply arrives.
     */
    val features: StateFlow<List<FeatureItem>> = _features.asStateFlow()

    // ── 公告数据 ──
    private val _announcement = MutableStateFlow<ActiveAnnouncementDto?>(null)
    /**
     * Stays null until a fetch succeeds, and remains null if both the first attempt and the single
     * retry fail.
     */
    val announcement: StateFlow<ActiveAnnouncementDto?> = _announcement.asStateFlow()

    /**
     * The two fetches run concurrently and do not depend on each other, so their order here does
     * not matter.
     */
    init {
        // 启动时从后端拉课程分类，用真实 categoryId 替换 stableLongId 兜底
        fetchLearnCategoryMapping()
        // 启动时拉取公告
        fetchAnnouncement()
    }

    /**
     * 拉取后端的学习分类列表，并按 name（去首尾空白）精确匹配替换
     * items 的 categoryId。
     *
     * 匹配不上的保留原 categoryId，只记日志，不阻塞主流程。
     */
    @Suppress("kotlin:S6619", "kotlin:S3776", "kotlin:S1541")
    private fun fetchLearnCategoryMapping() {
        viewModelScope.launch {
            runCatching { learnRepository.getCategories() }
                .onSuccess { remoteCats ->
                    Log.d(TAG, "fetched ${remoteCats.size} categories from backend")
                    // associate keeps the last entry for a duplicate key: if two remote categories
                    // trim to the same name, with ids 5 and then 9, the map holds 9.
                    val nameToId = remoteCats.associate {
                        it.name.trim() to it.id
                    }
                    // Maps over the list as it is when the reply arrives, so a repeated call works
                    // on items that may already carry backend ids.
                    val current = _features.value
                    val updated = current.map { item ->
                        val cid = nameToId[item.name.trim()]
                        // Both sides are trimmed but otherwise compared exactly, so any difference
                        // in case or inner spacing counts as no match.
                        if (cid != null) {
                            item.copy(learnCategoryId = cid)
                        } else {
                            Log.w(TAG, "no backend category match for hardcoded: name='${item.name}' id='${item.id}'")
                            // An unmatched item is returned unchanged and keeps whatever
                            // learnCategoryId it already had.
                            item
                        }
                    }
                    _features.value = updated
                }
                .onFailure { e ->
                    Log.w(TAG, "fetch /public/learn/categories failed: ${e.message}, fallback to stableLongId")
                }
        }
    }

    /** 供 UI 层主动重试 */
    fun retryLearnCategoryMapping() {
        // Each call launches a new coroutine that does the full fetch and mapping again.
        fetchLearnCategoryMapping()
    }

    /**
     * 拉取活跃公告。
     *
     * - 单次请求超时 15s（`withTimeoutOrNull`）
     * - 异常或超时：只记日志，公告保持原值；首次失败后 3s 重试一次
     * - 重试仍失败：不再重试
     *
     * @param isRetry 是否已是重试（内部用，防止无限递归）
     */
    private fun fetchAnnouncement(isRetry: Boolean = false) {
        viewModelScope.launch {
            try {
                // When the 15-second limit hits, withTimeoutOrNull returns null instead of
                // throwing, so the else branch below handles this timeout.
                val result = withTimeoutOrNull(FETCH_TIMEOUT_MS) {
                    homeRepository.getAnnouncement()
                }
                if (result != null) {
                    // Any non-null result replaces the stored value, including one whose
                    // hasAnnouncement is false.
                    _announcement.value = result
                    Log.d(TAG, "announcement loaded: hasAnnouncement=${result.hasAnnouncement} version=${result.version}")
                } else {
                    Log.w(TAG, "announcement fetch timeout")
                    retryAnnouncementOnce(isRetry)
                }
            } catch (e: kotlinx.coroutines.TimeoutCancellationException) {
                // Covers a TimeoutCancellationException that escapes the call itself. This catch
                // must stay before the general Exception catch, because that exception is also an
                // Exception.
                Log.w(TAG, "announcement fetch timeout")
                retryAnnouncementOnce(isRetry)
            } catch (e: Exception) {
                Log.w(TAG, "announcement fetch failed: ${e.message}")
                retryAnnouncementOnce(isRetry)
            }
        }
    }

    /**
     * 一次性重试：3s 后再 fetch 一次。
     * 已重试过则直接返回。
     */
    private fun retryAnnouncementOnce(isRetry: Boolean) {
        // For example, if the first attempt times out at 15 s, the retry starts at 18 s. If that
        // retry also times out, at 33 s, it arrives here with isRetry true and stops.
        if (isRetry) {
            // 双次失败，不再重试
            return
        }
        // Waits in a separate coroutine, so the failed fetch's coroutine can finish at once.
        viewModelScope.launch {
            delay(RETRY_DELAY_MS)
            // Passing true is what limits the chain to one extra attempt.
            fetchAnnouncement(isRetry = true)
        }
    }

    companion object {
        private const val TAG = "HomeContentVM"

        /** 单次 fetch 超时（毫秒）。 */
        private const val FETCH_TIMEOUT_MS = 15_000L

        /** 重试前的等待时间（毫秒）。 */
        private const val RETRY_DELAY_MS = 3_000L

        /** 默认获客系统数据（占位） */
        private fun defaultSystems(): List<AcquisitionSystem> = listOf(
            AcquisitionSystem("system_video_matrix", "AI 视频矩阵获客", "一键生成千条原创短视频，全平台自动分发", R.drawable.ic_category_short_video, Color.parseColor("#60A5FA")),
            AcquisitionSystem("system_big_model", "大模型精准获客", "智能识别高意向客户，让 AI 帮你筛选线索", R.drawable.ic_category_ai_video, Color.parseColor("#A78BFA")),
            AcquisitionSystem("system_local_seo", "同城站群霸屏获客", "覆盖本地商家关键词，搜索排名快速上位", R.drawable.ic_category_brand, Color.parseColor("#FB923C")),
            AcquisitionSystem("system_public_domain", "AI 主动公域获客", "大数据精准触达，私域引流转化率提升 3 倍", R.drawable.ic_category_digital_human, Color.parseColor("#34D399")),
        )

        /**
         * 首页 10 个硬编码功能卡片（默认 categoryId）。
         * 后端分类拉取成功后按 name 精确匹配纠正 categoryId。
         */
        private fun defaultFeatures(): List<FeatureItem> = listOf(
            FeatureItem("feat_telsarel_intro",   "鲲鹏科技介绍", R.drawable.ic_category_company,    Color.parseColor("#60A5FA")),
            FeatureItem("feat_app_intro",       "APP功能解析",  R.drawable.ic_category_app,        Color.parseColor("#A78BFA")),
            FeatureItem("feat_local_buyer",     "同城团购达人", R.drawable.ic_category_local_team, Color.parseColor("#34D399"), badge = "新"),
            FeatureItem("feat_channel_sell",    "视频号带货",   R.drawable.ic_category_video_sell, Color.parseColor("#FB923C")),
            FeatureItem("feat_kuaishou_sell",   "快手带货",     R.drawable.ic_category_short_video, Color.parseColor("#F87171")),
            FeatureItem("feat_brand_zone",      "品牌专区",     R.drawable.ic_category_brand,      Color.parseColor("#FBBF24")),
            FeatureItem("feat_ai_short_video",  "鲲鹏AI短视频", R.drawable.ic_category_ai_video,  Color.parseColor("#38BDF8"), badge = "热门"),
            FeatureItem("feat_ai_live",         "AI直播",       R.drawable.ic_category_live,       Color.parseColor("#8B5CF6")),
            FeatureItem("feat_digital_human",   "数字人",       R.drawable.ic_category_digital_human, Color.parseColor("#F472B6")),
            FeatureItem("feat_cloud_chain",     "云连锁供应链", R.drawable.ic_category_cloud_chain, Color.parseColor("#22D3EE")),
        )
    }
}
