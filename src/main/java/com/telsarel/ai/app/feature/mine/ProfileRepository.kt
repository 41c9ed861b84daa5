/*
 * Serves the signed-in user's profile data and signs them out. The credits balance is held in two
 * volatile fields and reused for 60 seconds unless a refresh is forced. Fetching the profile also
 * copies merchant and account fields into TokenStore. Logout runs in a fixed order: it stops both
 * render services, then clears Room tables, prefs, files and caches, and clears TokenStore and the
 * balance cache last.
 */
package com.telsarel.ai.app.feature.mine

import android.content.Context
import android.content.Intent
import android.util.Log
import com.telsarel.ai.app.auth.data.MeResp
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.auth.TokenStore
import com.telsarel.ai.app.core.db.dao.MaterialDao
import com.telsarel.ai.app.core.settings.SettingsStore
import com.telsarel.ai.app.feature.cloudedit.MemoStore
import com.telsarel.ai.app.feature.cloudedit.render.VideoRenderService
import com.telsarel.ai.app.feature.dygrab.data.DygrabTaskDao
import com.telsarel.ai.app.feature.mine.data.CreditsBalanceResp
import com.telsarel.ai.app.feature.mine.data.ProfileApi
import com.telsarel.ai.app.feature.works.WorksRepository
import com.telsarel.ai.app.library.data.BgmDao
import com.telsarel.ai.app.library.data.LibraryDao
import com.telsarel.ai.app.quota.QuotaRepository
import com.telsarel.ai.app.render.service.RenderService
import com.telsarel.ai.app.render.service.RenderStateStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, every injector shares one balance cache, so a logout here also empties it for
 * all of them.
 */
@Singleton
class ProfileRepository @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val api: ProfileApi,
    private val tokenStore: TokenStore,
) {
    /** 余额缓存 60s */
    @Volatile private var cachedBalance: CreditsBalanceResp? = null
    /**
     * This is the wall-clock millis at which cachedBalance was stored. It is only read when
     * cachedBalance is non-null.
     */
    @Volatile private var cachedTime: Long = 0

    /** 获取积分余额（带 60s 缓存） */
    suspend fun getCreditsBalance(forceRefresh: Boolean = false): CreditsBalanceResp {
        val now = System.currentTimeMillis()
        // The cache is read once into a local, so the null check and the return use the same value
        // even if logout nulls the field in between.
        val effectiveCache = cachedBalance
        // Example: a balance cached at 1_000_000 is a hit at 1_059_999 and a miss at 1_060_000.
        // With forceRefresh set, the cache is never used.
        val isCacheHit = !forceRefresh && effectiveCache != null && now - cachedTime < 60_000
        if (isCacheHit) return effectiveCache

        // A null payload throws before the cache is touched, so the previous cached value and its
        // time stay as they were.
        val resp = api.getCreditsBalance().data
            ?: throw ApiBizError(-200, "积分余额响应为空")
        cachedBalance = resp
        // The time is taken after the response arrives, so the 60 seconds count from receipt, not
        // from the request.
        cachedTime = System.currentTimeMillis()
        return resp
    }

    /** 获取个人信息（并同步 TokenStore 的商户、账号字段） */
    suspend fun me(): MeResp {
        val resp = api.me().data ?: throw ApiBizError(-200, "个人信息响应为空")
        // 同步最新字段到 token store
        tokenStore.setMerchantId(resp.merchant?.id ?: 0L)
        tokenStore.setMerchantNo(resp.merchant?.merchantNo ?: "")
        tokenStore.setUsername(resp.account.username)
        tokenStore.setNickname(resp.account.nickname)
        tokenStore.setPhone(resp.account.phone)
        // Only the value 1 means true; every other value is stored as false.
        tokenStore.setMustChangePassword(resp.account.mustChangePassword == 1)
        return resp
    }

    // ══════════════════════════════════════════════════════════════
    // logout（3 步串行）
    //   Step 1：停 RenderService / VideoRenderService
    //   Step 2：清本地数据（Room + SharedPreferences + Filesystem + Memo）
    //   Step 3：清 TokenStore
    // ══════════════════════════════════════════════════════════════
    /**
     * 退出登录：串行 3 步
     * @param worksRepository 作品 Repository（clearAll）
     * @param materialDao     素材表 Dao（deleteAll）
     * @param libraryDao      媒体库表 Dao（deleteAll）
     * @param bgmDao          BGM 表 Dao（deleteAll）
     * @param dygrabTaskDao   抖音抓取任务表 Dao（clear）
     * @param settingsStore   SettingsStore（clearNonEssential 清非必要 prefs）
     * @param quotaRepository QuotaRepository（clearCache）
     * @param renderStateStore RenderStateStore（clearAll）
     */
    suspend fun logout(
        worksRepository: WorksRepository,
        materialDao: MaterialDao,
        libraryDao: LibraryDao,
        bgmDao: BgmDao,
        dygrabTaskDao: DygrabTaskDao,
        settingsStore: SettingsStore,
        quotaRepository: QuotaRepository,
        renderStateStore: RenderStateStore,
    ) {
        // ── Step 1 ：停 RenderService ──
        runCatching { appContext.stopService(Intent(appContext, RenderService::class.java)) }
            .onFailure { Log.w("Profile", "停 RenderService: ${it.message}") }
        // VideoRenderService 也停
        runCatching { appContext.stopService(Intent(appContext, VideoRenderService::class.java)) }
            .onFailure { Log.w("Profile", "停 VideoRenderService: ${it.message}") }

        // ── Step 2 ：清本地数据 ──
        // 2.1 作品 / 素材 / 媒体库 / BGM / 抓取任务（Room）
        worksRepository.clearAll()
        // These Room deletes are not wrapped in runCatching. An exception here ends logout before
        // the later steps, including TokenStore.logout.
        materialDao.deleteAll()
        libraryDao.deleteAll()
        bgmDao.deleteAll()
        dygrabTaskDao.clear()
        // 2.1b cloud_edit_history.db：整库删除
        runCatching { appContext.deleteDatabase("cloud_edit_history.db") }
            .onFailure { Log.w("Profile", "删 cloud_edit_history.db: ${it.message}") }
        // 2.2 RenderState prefs
        runCatching { renderStateStore.clearAll() }.onFailure { Log.w("Profile", "清 render_state prefs: ${it.message}") }
        // 2.3 MemoStore prefs
        runCatching { MemoStore.clear(appContext) }.onFailure { Log.w("Profile", "清 cloud_edit_memo: ${it.message}") }
        // 2.4 SettingsStore 非必要项
        settingsStore.clearNonEssential()
        // 2.5 Filesystem：filesDir/libraries/ + cacheDir 下 public_bgm/ external/ builtin/ render/ image_cache/ 整个目录清空
        runCatching {
            val libDir = File(appContext.filesDir, "libraries")
            // This check skips a missing path or a plain file, and only a real directory is
            // deleted.
            if (libDir.exists() && libDir.isDirectory) libDir.deleteRecursively()
        }.onFailure { Log.w("Profile", "清 filesDir/libraries: ${it.message}") }
        // cacheDir/public_bgm / external / builtin / render / image_cache 全清
        listOf("public_bgm", "external", "builtin", "render", "image_cache").forEach { name ->
            runCatching {
                // Each directory has its own runCatching, so a failure on one is logged and the
                // remaining names are still tried.
                val dir = File(appContext.cacheDir, name)
                if (dir.exists() && dir.isDirectory) dir.deleteRecursively()
            }.onFailure { Log.w("Profile", "清 cacheDir/$name: ${it.message}") }
        }
        // 2.6 外部 filesDir 临时文件：preview_frame_*.png / cloud_edit_*.mp4
        runCatching {
            // A null external dir skips the step. Only top-level files matching either name
            // pattern are deleted, and the delete results are ignored.
            appContext.getExternalFilesDir(null)?.listFiles()?.forEach { f ->
                if (f.name.startsWith("preview_frame_") && f.name.endsWith(".png")) f.delete()
                else if (f.name.startsWith("cloud_edit_") && f.name.endsWith(".mp4")) f.delete()
            }
        }.onFailure { Log.w("Profile", "清 externalFilesDir: ${it.message}") }
        // 2.7 AI 额度缓存
        runCatching { quotaRepository.clearCache() }.onFailure { Log.w("Profile", "清 QuotaRepository: ${it.message}") }

        // ── Step 3 ：清 TokenStore ──
        tokenStore.logout()
        // Nulling the balance is enough to force the next getCreditsBalance to fetch; cachedTime
        // is left as it is.
        cachedBalance = null
    }
}
