/*
 * Stores each finished render as a work row through the DAO and serves works as a list flow, paged
 * flows, counts, deletion and title refreshes. onRenderCompleted gives the row a placeholder
 * title: "视频 " plus the current minute in Asia/Shanghai time. refreshTitle and refreshAllTitles
 * later rewrite only titles that match that shape, using the row's createdAt. Both paging methods
 * build a new Pager on every call, with PAGE_SIZE-sized pages.
 */
package com.telsarel.ai.app.feature.works

import android.util.Log
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.telsarel.ai.app.feature.works.data.WorkDao
import com.telsarel.ai.app.feature.works.data.WorkEntity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * 作品库 Repository。
 *
 * 职责：
 *  - [onRenderCompleted] 视频合成完成回调：把本次产物落地成一条 [WorkEntity]；
 *  - 向 UI 暴露只读 Flow（observeAll）和分页 Flow 给本地作品列表。
 */
@Singleton
class WorksRepository @Inject constructor(
    internal val workDao: WorkDao,
) {

    /**
     * 渲染成功后调用：产物以 status="rendered" 入库，返回新作品 id。
     * 入库失败时记录日志并重新抛出异常。
     */
    suspend fun onRenderCompleted(
        localPath: String,
        template: String,
        durationMs: Long,
        width: Int,
        height: Int,
        voiceText: String,
        renderDurationMs: Int,
        fps: Int,
        bitrate: String,
        source: String = "local",
    ): String {
        // A random UUID after "work_" gives every call its own id, so two renders of the same file
        // still get separate ids.
        val workId = "work_${UUID.randomUUID()}"
        // File.length() returns 0 for a missing file, and runCatching also turns a thrown
        // SecurityException into 0.
        val fileSize = runCatching { File(localPath).length() }.getOrDefault(0L)
        // createdAt 使用 WorkEntity 的默认值
        val entity = WorkEntity(
            workId,
            source,
            "rendered",
            defaultTitle(),
            voiceText.take(40),
            localPath,
            durationMs,
            width,
            height,
            fileSize,
            template,
            fps,
            bitrate,
            renderDurationMs,
        )
        Log.d(TAG, "onRenderCompleted 准备入库: id=$workId path=$localPath size=${fileSize}B")
        try {
            workDao.upsert(entity)
            Log.i(TAG, "作品入库: id=$workId title=${entity.title}")
        } catch (t: Exception) {
            Log.e(TAG, "作品入库失败: ${t.message}", t)
            // The exception is rethrown so the caller sees the failure. workId is returned only
            // after upsert returns normally.
            throw t
        }
        return workId
    }

    /** 本地作品库列表（读 Flow）。 */
    fun observeAll(): Flow<List<WorkEntity>> = workDao.observeAll()

    /** 全部作品分页 Flow，每页 PAGE_SIZE 条。 */
    fun pagingAll(): Flow<PagingData<WorkEntity>> {
        // With PAGE_SIZE 10, the first load fetches 20 items. Placeholders are off, so the list
        // holds only loaded rows. The factory supplies a fresh PagingSource whenever the previous
        // one is invalidated.
        val pager = Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                enablePlaceholders = false,
                initialLoadSize = PAGE_SIZE * 2,
            ),
            pagingSourceFactory = { workDao.pagingAll() },
        )
        return pager.flow
    }

    /** 按 source 过滤的分页 Flow。 */
    fun pagingBySource(source: String): Flow<PagingData<WorkEntity>> {
        // This uses the same paging config as pagingAll, and the source filter is captured in the
        // factory lambda.
        val pager = Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                enablePlaceholders = false,
                initialLoadSize = PAGE_SIZE * 2,
            ),
            pagingSourceFactory = { workDao.pagingBySource(source) },
        )
        return pager.flow
    }

    suspend fun countAll(): Int = workDao.countAll()

    suspend fun countBySource(source: String): Int = workDao.countBySource(source)

    suspend fun delete(workId: String) {
        // The path is read before the row is deleted, because it cannot be found afterwards. If
        // the id is unknown, no file is touched, but deleteById still runs.
        workDao.findById(workId)?.localPath?.let { File(it).delete() }
        workDao.deleteById(workId)
    }

    /** 清空全部作品。 */
    suspend fun clearAll() {
        workDao.clearAll()
    }

    /**
     * 批量刷新所有占位标题（"视频 yyyy-MM-dd HH:mm" 格式）为真实创建时间。
     * 非占位格式的标题不受影响。
     */
    suspend fun refreshAllTitles() {
        // getAllOnce takes a one-time snapshot. Each matching row is then updated with its own
        // updateTitle call.
        val all = workDao.getAllOnce()
        val fmt = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault())
        fmt.timeZone = java.util.TimeZone.getTimeZone("Asia/Shanghai")
        for (w in all) {
            if (w.title.matches(Regex("视频 \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"))) {
                val newTitle = "视频 ${fmt.format(java.util.Date(w.createdAt))}"
                // A write happens only when the formatted createdAt differs from the stored
                // minute, so titles that are already correct are skipped.
                if (newTitle != w.title) {
                    workDao.updateTitle(w.id, newTitle)
                }
            }
        }
    }

    /**
     * 按创建时间重新计算单个作品的标题。
     * 仅在标题是占位格式（"视频 yyyy-MM-dd HH:mm"）时重新生成；
     * 其他标题不覆盖。
     */
    suspend fun refreshTitle(workId: String) {
        // An unknown id returns without any change.
        val w = workDao.findById(workId) ?: return
        if (!w.title.matches(Regex("视频 \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"))) return // 非占位标题，跳过
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        fmt.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        val newTitle = "视频 ${fmt.format(Date(w.createdAt))}"
        if (newTitle == w.title) return
        workDao.updateTitle(w.id, newTitle)
    }

    /**
     * 生成默认标题：yyyy-MM-dd HH:mm 占位。
     * 日期以北京时间展示。
     */
    private fun defaultTitle(): String {
        // The pattern and time zone must stay in step with the regex in the refresh methods.
        // Otherwise new titles would stop being recognised as placeholders.
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        fmt.timeZone = java.util.TimeZone.getTimeZone("Asia/Shanghai")
        return "视频 ${fmt.format(Date())}"
    }

    companion object {
        private const val TAG = "WorksRepository"
        const val PAGE_SIZE = 10
    }
}
