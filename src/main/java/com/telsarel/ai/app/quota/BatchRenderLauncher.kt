/*
 * Reserves render quota for a whole batch in one call, builds that batch's RenderTasks into an
 * in-memory map keyed by a fresh batch id, then starts RenderService with a START_BATCH intent
 * carrying that id. consumeBatch hands the cached tasks out once. An AtomicReference slot allows
 * one batch at a time. The slot is freed by onBatchFinished, by a watchdog coroutine once the
 * batch deadline passes, or by startBatch itself when the service never received the batch. Any
 * failure after the quota was consumed refunds the full count.
 */
package com.telsarel.ai.app.quota

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.library.data.LibraryEntity
import com.telsarel.ai.app.library.logic.SliceBucketAllocator
import com.telsarel.ai.app.render.config.RenderConfig
import com.telsarel.ai.app.render.core.RenderTask
import com.telsarel.ai.app.render.service.RenderQueueManager
import com.telsarel.ai.app.render.service.RenderService
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 批次渲染启动器：为一个批次预扣渲染额度，构建该批次的全部 RenderTask 并缓存，
 * 再以 START_BATCH 启动 RenderService 执行。
 *
 * 同一时间只允许一个批次占用；批次设有超时，由看门狗在超时后强制取消并释放。
 * 缓存后的任务失败时通过 [onRenderFailed] 退还额度。
 */
@Singleton
class BatchRenderLauncher @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val quotaRepository: QuotaRepository,
    private val renderQueueManager: RenderQueueManager
) {
    companion object {
        private const val TAG = "BatchRenderLauncher"
        /** 看门狗检查间隔：每 30s 巡检一次 batch deadline。 */
        private const val WATCHDOG_POLL_MS = 30_000L
        /**
         * 批次超时预算：每个任务 20 分钟，另加 10 分钟余量；
         * 超过则强制释放 activeBatchId，避免卡死的批次永久锁死后续批次。
         */
        private const val WATCHDOG_PER_TASK_MS = 20 * 60_000L
        /**
         * Deadline budget example: count = 3 gives 3 × 20 min + 10 min = 70 minutes after
         * startBatch takes the slot.
         */
        private const val WATCHDOG_EXTRA_MS = 10 * 60_000L
    }

    /**
     * Written under the lock in ensureWatchdog, and set back to null by the watchdog coroutine
     * itself when its loop ends.
     */
    @Volatile
    private var watchdogJob: Job? = null
    /** 按 batchId 缓存的待取走任务。 */
    private val pendingBatchTasks = mutableMapOf<String, MutableList<RenderTask>>()

    /**
     * 当前占用的批次 ID（并发守卫：同一时间只允许一个批次）。
     * null 表示未占用。
     */
    private val activeBatchId = AtomicReference<String?>(null)
    /** 当前活动批次的硬超时戳（0L 表示无）；用于看门狗判定卡死。 */
    private val activeBatchDeadline = AtomicReference<Long?>(0L)
    /** 专属 Scope，不依赖调用方生命周期，用于看门狗 */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * 批次结束时调用，释放该批次占用的并发守卫。
     */
    fun onBatchFinished(batchId: String) {
        Log.i(TAG, "onBatchFinished batchId=$batchId current=${activeBatchId.get()}")
        // 只释放该批次自己的占用。
        activeBatchId.getAndUpdate { cur -> if (batchId == cur) null else cur }
        // The deadline is zeroed only when no batch holds the slot, so a different batch that
        // still owns it keeps its deadline.
        if (activeBatchId.get() == null) activeBatchDeadline.set(0L)
    }

    /**
     * 看门狗定时扫描：发现卡死的 batch 强制释放，避免单个异常任务永久阻塞后续批次。
     */
    private fun ensureWatchdog() {
        synchronized(this) {
            // At most one watchdog loop runs at a time. The loop stops once the slot is empty, so
            // the next startBatch starts a new one.
            if (watchdogJob?.isActive == true) return
            watchdogJob = appScope.launch {
                while (isActive && activeBatchId.get() != null) {
                    // Despite its name, this is the time left until the deadline. A deadline of 0L
                    // makes it negative, which leads straight to the release check.
                    val elapsed = activeBatchDeadline.get()!! - System.currentTimeMillis()
                    if (elapsed <= 0) {
                        releaseExpiredBatchIfAny()
                        break
                    }
                    // Sleeps until the deadline but for no more than 30 s and no less than 1 s.
                    // With 45 s left it waits 30 s; with 400 ms left it waits 1 s.
                    delay(minOf(elapsed, WATCHDOG_POLL_MS).coerceAtLeast(1000L))
                }
                watchdogJob = null
            }
        }
    }

    /**
     * 释放已超时的 batch 占用（deadline 到点未结束）。
     * 同时向 RenderService 发送取消，停止仍在运行的旧批次。
     */
    internal fun releaseExpiredBatchIfAny() {
        val expired = activeBatchId.get() ?: return
        val d = activeBatchDeadline.get()
        // Does nothing when no deadline is set or when the current time is still before it.
        if (d == 0L || System.currentTimeMillis() < d!!) return
        Log.w(TAG, "批次超时未释放, 强制取消并释放 batchId=$expired")
        try {
            // The cancel request goes out as a foreground-service start. A failure is only logged,
            // and the slot is released below anyway.
            ContextCompat.startForegroundService(
                appContext,
                Intent(appContext, RenderService::class.java)
                    .setAction("com.telsarel.ai.app.render.action.CANCEL")
            )
        } catch (e: Exception) {
            Log.w(TAG, "强制取消旧 Service 失败(可能已停止): ${e.message}")
        }
        // Clears the slot only if it still holds the expired id, so a batch that took the slot in
        // the meantime is left alone.
        activeBatchId.getAndUpdate { cur -> if (expired == cur) null else cur }
        activeBatchDeadline.set(0L)
    }

    /**
     * 从内存 Map 取出并移除该批次所有 task，按 batchIndex 排序。
     */
    fun consumeBatch(batchId: String): List<RenderTask>? {
        return synchronized(this) {
            // Removing the entry means each batch's tasks can be taken only once; a second call
            // returns null. The result is sorted by ascending batchIndex.
            pendingBatchTasks.remove(batchId)?.sortedBy { it.batchIndex }
        }
    }

    /**
     * 将预扣额度退还（渲染失败自动退）。
     */
    suspend fun onRenderFailed(clientTaskId: String, count: Int = 1, reason: String = "render failed") {
        try {
            // The reason is cut to 200 characters before the refund. Errors are only logged, so
            // the caller cannot tell whether the refund succeeded.
            val msg = reason.take(200)
            quotaRepository.refund(clientTaskId, count, msg)
            Log.i(TAG, "渲染失败自动退 $count 条成功")
        } catch (e: Exception) {
            Log.e(TAG, "退款失败: ${e.message}", e)
        }
    }

    /**
     * 批量渲染主入口。
     *
     * 先一次性预扣整批额度，成功后构建并缓存本批次所有任务，再启动 RenderService 执行。
     *
     * @param library 当前素材库
     * @param buckets 切片桶分组，每个任务从每桶各取一个切片
     * @param count 本批次任务数
     * @param config 渲染配置
     * @param outputDir 输出目录
     * @param scope 用于执行预扣与回调的协程作用域
     * @param onInsufficient 余额不足回调
     * @param onFailure 其他失败回调
     * @param onStarted 预扣与启动 Service 均成功后回调，参数为本批次的 clientTaskId
     * @param bgmPath BGM 本地绝对路径（null=跳过混音）
     * @param bgmIsVoice bgmPath 是否为人声
     */
    fun startBatch(
        library: LibraryEntity,
        buckets: List<List<String>>,
        count: Int,
        config: RenderConfig,
        outputDir: String,
        scope: CoroutineScope,
        onInsufficient: () -> Unit = {},
        onFailure: (Throwable) -> Unit = {},
        onStarted: (String) -> Unit = {},
        bgmPath: String? = null,
        bgmIsVoice: Boolean = false
    ) {
        Log.i(TAG, "startBatch count=$count (本地渲染, 预扣渲染额度)")
        // A non-positive count returns without taking the slot and without calling any callback.
        if (count <= 0) return

        // 去竞争：同一时间只允许一个批次。
        val batchId = UUID.randomUUID().toString()
        // 先释放已超时的旧批次，再原子占锁。
        releaseExpiredBatchIfAny()
        // Succeeds only when no batch holds the slot. The same UUID then serves as slot owner,
        // quota clientTaskId, task sessionId and intent extra.
        if (!activeBatchId.compareAndSet(null, batchId)) {
            val curId = activeBatchId.get()
            Log.w(TAG, "已有批次渲染中($curId), 拒绝新批次")
            onFailure(IllegalStateException("上一批仍在渲染中，请等待完成后再试"))
            return
        }
        // 设批次超时：单任务预算*数量 + 额外余量，超过则由看门狗强制释放
        activeBatchDeadline.set(
            System.currentTimeMillis() + count * WATCHDOG_PER_TASK_MS + WATCHDOG_EXTRA_MS
        )
        // The deadline is set before the watchdog starts, so the loop's first read already sees
        // it.
        ensureWatchdog()

        // Captured by the coroutine below. It becomes true only after the service start returns;
        // otherwise the finally block releases the slot.
        var handedOff = false

        // startBatch returns immediately after this; quota, task building and all callbacks run
        // later in the caller's scope.
        scope.launch {
            try {
                try {
                    try {
                        // 先一次性预扣全部额度（clientTaskId 每个 batch 唯一）。
                        quotaRepository.consume(batchId, count)
                        Log.i(TAG, "预扣额度成功: count=$count, clientTaskId=$batchId")
                    } catch (e: ApiBizError) {
                        // Treated as insufficient balance when the message contains either marker,
                        // ignoring case, or when the error code equals the checked constant.
                        if (e.message.contains("余额不足", true) ||
                            e.message.contains("INSUFFICIENT_RENDER_QUOTA", true) ||
                            e.code == 7005
                        ) {
                            Log.w(TAG, "额度不足, count=$count: ${e.message}")
                            onInsufficient()
                        } else {
                            Log.e(TAG, "预扣失败(非余额不足): ${e.message}", e)
                            onFailure(e)
                        }
                        // No refund is needed here because consume failed. The finally block still
                        // releases the slot, since handedOff is false.
                        return@launch
                    } catch (e: Exception) {
                        Log.e(TAG, "预扣异常: ${e.message}", e)
                        onFailure(e)
                        return@launch
                    }

                    // 预扣成功后统一构建并缓存 RenderTask；此后任何失败都退还已扣额度。
                    repeat(count) { idx ->
                        val bucketPick = SliceBucketAllocator.pickOnePerBucket(buckets)
                        // Task ids run from batchId_0 to batchId_(count-1). Materials are left
                        // empty; each task's content comes from its own bucketPlan pick.
                        val task = RenderTask(
                            taskId = "${batchId}_$idx",
                            sessionId = batchId,
                            materialIds = emptyList(),
                            materialLocalPaths = emptyMap(),
                            voicePath = null,
                            bgmPath = bgmPath,
                            config = config,
                            outputDir = outputDir,
                            bucketPlan = bucketPick,
                            batchId = batchId,
                            batchIndex = idx,
                            batchTotal = count,
                            sliceSeconds = library.sliceSeconds,
                            libraryId = library.id,
                            bgmIsVoice = bgmIsVoice
                        )
                        // Tasks are appended in idx order under the batch id, in the map that
                        // consumeBatch later drains.
                        pendingBatchTasks.getOrPut(batchId) { mutableListOf() }.add(task)
                    }
                    val intent = Intent(appContext, RenderService::class.java).apply {
                        action = "com.telsarel.ai.app.render.action.START_BATCH"
                        putExtra("batch_id", batchId)
                    }
                    ContextCompat.startForegroundService(appContext, intent)
                    // From here on, the slot stays held until onBatchFinished or the watchdog
                    // releases it.
                    handedOff = true // 交付成功，不再由此处释放并发锁
                    // Wrapped separately so that a throwing callback does not reach the outer
                    // catch, which would refund quota for a batch already handed to the service.
                    try {
                        onStarted(batchId)
                    } catch (e: Exception) {
                        Log.e(TAG, "onStarted 回调失败: ${e.message}", e)
                    }
                } catch (e: Exception) {
                    // 本地缓存/启动失败，已扣额度必须退款
                    Log.e(TAG, "缓存 task 失败, 自动退款: ${e.message}", e)
                    // Drops any partly cached tasks so that consumeBatch cannot return an
                    // incomplete batch, then refunds the whole count.
                    pendingBatchTasks.remove(batchId)
                    try {
                        quotaRepository.refund(batchId, count, e.message ?: "入队失败")
                    } catch (re: Exception) {
                        Log.e(TAG, "退款也失败: ${re.message}", re)
                    }
                    onFailure(e)
                }
            } finally {
                // 任一终止分支若未交给 RenderService：释放并发锁。
                // 用 getAndUpdate 只释放自己占的 id，不清并发新批次。
                if (!handedOff) {
                    // Runs on every exit path that did not hand off: the failed-consume returns,
                    // the refund catch, and cancellation of the scope.
                    activeBatchId.getAndUpdate { curId -> if (batchId == curId) null else curId }
                    if (activeBatchId.get() == null) activeBatchDeadline.set(0L)
                }
            }
        }
    }
}
