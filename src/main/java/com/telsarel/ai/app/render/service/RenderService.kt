/*
 * Runs video renders as a foreground service driven by intents. A start intent builds a RenderTask
 * from its extras and hands it to the pipeline. A batch intent takes the batch's tasks from the
 * batch launcher and runs them in one background job. A cancel intent stops one task or all work.
 * Each single render is a lazily started coroutine kept in activeJobs until it ends, and
 * renderMutex makes the pipeline.start calls made here run one at a time. Outcomes go to the state
 * store, the works table and an in-package broadcast, and the service stops itself once no job is
 * left.
 */
package com.telsarel.ai.app.render.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.R
import com.telsarel.ai.app.feature.works.WorksRepository
import com.telsarel.ai.app.library.LibraryRepository
import com.telsarel.ai.app.quota.BatchRenderLauncher
import com.telsarel.ai.app.render.config.RenderConfig
import com.telsarel.ai.app.render.config.Template
import com.telsarel.ai.app.render.core.DeviceTier
import com.telsarel.ai.app.render.core.MediaProbe
import com.telsarel.ai.app.render.core.RenderPipeline
import com.telsarel.ai.app.render.core.RenderTask
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 前台渲染服务 · 单条 + 批量 (mode=mixcut)
 *
 *  - 单条: 用 pipeline 渲染, 终态 FINALIZED 时写入 works 表
 *  - 批量: 从 BatchRenderLauncher 取出批次任务后在后台协程中执行
 */
@AndroidEntryPoint
class RenderService : Hilt_RenderService() {

    companion object {
        private const val TAG = "RenderService"
        /**
         * The first three actions are accepted by onStartCommand; the last three are only sent out
         * by sendBroadcast.
         */
        const val ACTION_START = "com.telsarel.ai.app.render.action.START"
        const val ACTION_START_BATCH = "com.telsarel.ai.app.render.action.START_BATCH"
        const val ACTION_CANCEL = "com.telsarel.ai.app.render.action.CANCEL"
        const val ACTION_RENDER_COMPLETE = "com.telsarel.ai.app.render.action.COMPLETE"
        const val ACTION_RENDER_FAILED = "com.telsarel.ai.app.render.action.FAILED"
        const val ACTION_RENDER_CANCELLED = "com.telsarel.ai.app.render.action.CANCELLED"

        /**
         * Keys read by onStartCommand; EXTRA_TASK_ID is also put on every outgoing broadcast.
         */
        const val EXTRA_TASK_ID = "task_id"
        const val EXTRA_BATCH_ID = "batch_id"
        const val EXTRA_MATERIAL_IDS = "material_ids"
        const val EXTRA_MATERIAL_PATHS = "material_paths"
        const val EXTRA_VOICE_PATH = "voice_path"
        const val EXTRA_BGM_PATH = "bgm_path"
        const val EXTRA_TEMPLATE = "template"
        const val EXTRA_DURATION_SEC = "duration_sec"
        const val EXTRA_FPS = "fps"
        const val EXTRA_BITRATE = "bitrate"
        const val EXTRA_VOICE_TEXT = "voice_text"
        const val EXTRA_VOICE_ID = "voice_id"
        const val EXTRA_BGM_VOLUME = "bgm_volume"
        const val EXTRA_VOICE_VOLUME = "voice_volume"
        const val EXTRA_ENABLE_SUBTITLE = "enable_subtitle"

        const val CHANNEL_ID = "telsarel_render_progress"
        /**
         * The one id used by startForeground and by every later updateNotification, so progress
         * for any task replaces the same entry.
         */
        const val NOTIFICATION_ID_BASE = 1000

        /**
         * 静默通知渠道 · 渲染期间只显示一条进度通知, 不响铃/震动/增数字角标
         */
        fun ensureChannel(context: Context) {
            // Notification channels only exist from API 26, so older devices return here with
            // nothing to create.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            val nm = context.getSystemService(NotificationManager::class.java)
            // Android keeps the settings of an existing channel, so changes to importance, badge
            // or vibration here only take effect where the channel does not exist yet.
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel(
                    CHANNEL_ID,
                    "渲染进度",
                    NotificationManager.IMPORTANCE_MIN,
                ).apply {
                    setShowBadge(false)
                    enableVibration(false)
                }.also(nm::createNotificationChannel)
            }
        }
    }

    @Inject lateinit var pipeline: RenderPipeline
    @Inject lateinit var worksRepository: WorksRepository
    @Inject lateinit var queue: RenderQueueManager
    @Inject lateinit var stateStore: RenderStateStore
    @Inject lateinit var progressBus: RenderProgressBus
    @Inject lateinit var batchLauncher: BatchRenderLauncher
    @Inject lateinit var libraryRepository: LibraryRepository

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings, so a failing
     * render does not take down the progress collectors or the batch job.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @Volatile
    internal var activeBatchJob: Job? = null
    /**
     * Maps taskId to its single-render job; entries are removed in the job's finally block, and
     * maybeStopServiceIfIdle checks whether the map is empty.
     */
    private val activeJobs = ConcurrentHashMap<String, Job>()
    /**
     * Held around pipeline.start, so a second task's job suspends here until the first one's
     * pipeline run returns.
     */
    internal val renderMutex = Mutex()

    override fun onCreate() {
        super.onCreate()
        // The channel has to exist before the notification is posted, and startForeground is
        // called at once in onCreate with a placeholder at 0%.
        ensureChannel(this)
        startForeground(NOTIFICATION_ID_BASE, buildNotification("准备渲染...", 0))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky service can be restarted with a null intent; with nothing to run, the command
        // returns START_NOT_STICKY.
        if (intent == null) return START_NOT_STICKY
        when (intent.action) {
            ACTION_START -> {
                // A missing id is replaced by a fresh UUID, which the later broadcasts then carry.
                val taskId = intent.getStringExtra(EXTRA_TASK_ID) ?: UUID.randomUUID().toString()
                val materialIds = intent.getStringArrayListExtra(EXTRA_MATERIAL_IDS) ?: arrayListOf()
                @Suppress("UNCHECKED_CAST")
                val materialPaths = (intent.getSerializableExtra(EXTRA_MATERIAL_PATHS) as? HashMap<String, String>) ?: emptyMap()
                val voicePath = intent.getStringExtra(EXTRA_VOICE_PATH)
                val bgmPath = intent.getStringExtra(EXTRA_BGM_PATH)
                // An unknown template name is not rejected here; it makes Template.valueOf throw
                // IllegalArgumentException in startRenderSingle.
                val templateName = intent.getStringExtra(EXTRA_TEMPLATE) ?: Template.PORTRAIT_9_16.name
                // Missing extras fall back to 30 seconds, 30 fps and a "4M" bitrate.
                val durationSec = intent.getIntExtra(EXTRA_DURATION_SEC, 30)
                val fps = intent.getIntExtra(EXTRA_FPS, 30)
                val bitrate = intent.getStringExtra(EXTRA_BITRATE) ?: "4M"
                val voiceText = intent.getStringExtra(EXTRA_VOICE_TEXT) ?: ""
                val voiceId = intent.getStringExtra(EXTRA_VOICE_ID)
                // Defaults are those of RenderConfig: BGM 0.3, voice 1.0, no subtitles.
                val bgmVolume = intent.getDoubleExtra(EXTRA_BGM_VOLUME, 0.3)
                val voiceVolume = intent.getDoubleExtra(EXTRA_VOICE_VOLUME, 1.0)
                val enableSubtitle = intent.getBooleanExtra(EXTRA_ENABLE_SUBTITLE, false)
                startRenderSingle(taskId, materialIds, materialPaths, voicePath, bgmPath,
                    templateName, durationSec, fps, bitrate, voiceText, voiceId, bgmVolume, voiceVolume, enableSubtitle)
            }
            ACTION_START_BATCH -> {
                // A batch intent without a batch id ends the command with START_NOT_STICKY and
                // starts nothing.
                val batchId = intent.getStringExtra(EXTRA_BATCH_ID) ?: return START_NOT_STICKY
                startRenderBatch(batchId)
            }
            ACTION_CANCEL -> {
                // A missing id becomes blank, which cancelRender treats as "cancel everything".
                val taskId = intent.getStringExtra(EXTRA_TASK_ID) ?: ""
                cancelRender(taskId)
            }
        }
        // Any other action, including an unknown one, does nothing and still returns START_STICKY.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    // ── 单条渲染 ─────────────────────────────────────────────

    private fun startRenderSingle(
        taskId: String,
        materialIds: List<String>,
        materialPaths: Map<String, String>,
        voicePath: String?,
        bgmPath: String?,
        templateName: String,
        durationSec: Int,
        fps: Int,
        bitrate: String,
        voiceText: String,
        voiceId: String?,
        bgmVolume: Double,
        voiceVolume: Double,
        enableSubtitle: Boolean,
    ) {
        // When the queue refuses the id, the request is dropped with no broadcast and no saved
        // state.
        if (!queue.enqueue(taskId)) {
            return
        }
        queue.markRunning(taskId)

        // Each task gets its own cache folder, render/<taskId>, which becomes the pipeline's
        // outputDir.
        val workDir = cacheDir.resolve("render/${taskId}")
        workDir.mkdirs()

        // Throws IllegalArgumentException for any name that is not a Template constant.
        val template = Template.valueOf(templateName)
        val config = RenderConfig(
            template = template,
            materials = materialIds,
            voiceText = voiceText,
            voiceId = voiceId,
            bgmPath = bgmPath,
            bgmVolume = bgmVolume,
            voiceVolume = voiceVolume,
            durationSec = durationSec,
            fps = fps,
            bitrate = bitrate,
            enableSubtitle = enableSubtitle,
        )

        // sessionId is fresh on every start, even when the same taskId is sent again.
        val task = RenderTask(
            taskId = taskId,
            sessionId = UUID.randomUUID().toString(),
            materialIds = materialIds,
            materialLocalPaths = materialPaths,
            voicePath = voicePath,
            bgmPath = bgmPath,
            config = config,
            outputDir = workDir.toString(),
            deviceTier = DeviceTier.detect(this),
            sliceSeconds = 5, // the length RenderPipeline.doSlice cuts
        )

        // Single renders never report failures to the batch launcher; that path is only taken when
        // refundOnFailure is true and the task has a batchId.
        runRenderPipeline(task, refundOnFailure = false)
    }

    /** pipeline.start 在 renderMutex 下串行执行, 终态为 FINALIZED 时写入 works 表。 */
    private fun runRenderPipeline(task: RenderTask, refundOnFailure: Boolean) {
        // The task is persisted before its job exists, so a stored record is present from the
        // first pipeline update on.
        stateStore.save(task)
        // A LAZY start lets the job be put into activeJobs before it runs; an eagerly started job
        // that finished at once could run its finally removal before the put, leaving a stale
        // entry that keeps the service alive.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            try {
                val finalTask = renderMutex.withLock {
                    pipeline.start(task)
                }
                // The queue slot is freed whatever the final status is.
                queue.markCompleted(task.taskId)
                // Only FINALIZED writes a works row and only FAILED broadcasts; any other final
                // status ends with just the queue update.
                if (finalTask.status == RenderTask.Status.FINALIZED) {
                    stateStore.clear(task.taskId)
                    // renderDurationMs is wall-clock time since startedAt, cast to Int; for
                    // example a 90-second render gives 90000.
                    worksRepository.onRenderCompleted(
                        localPath = finalTask.outputFinalPath(),
                        template = finalTask.config.template.name,
                        durationMs = probeFinalDurationMs(finalTask),
                        width = finalTask.config.template.width,
                        height = finalTask.config.template.height,
                        voiceText = finalTask.config.voiceText,
                        renderDurationMs = (System.currentTimeMillis() - finalTask.startedAt).toInt(),
                        fps = finalTask.config.fps,
                        bitrate = finalTask.config.bitrate,
                        source = "mixcut",
                    )
                    sendBroadcast(ACTION_RENDER_COMPLETE, task.taskId, finalTask.outputFinalPath())
                } else if (finalTask.status == RenderTask.Status.FAILED) {
                    // A null lastError is sent as an empty string in the broadcast.
                    sendBroadcast(ACTION_RENDER_FAILED, task.taskId, finalTask.lastError ?: "")
                    // Reports this task's failure to the batch launcher, but only for tasks that
                    // belong to a batch and were run with refundOnFailure.
                    if (refundOnFailure && task.batchId != null) {
                        batchLauncher.onRenderFailed(
                            task.batchId,
                            1,
                            finalTask.lastError ?: "render failed",
                        )
                    }
                }
            } catch (e: CancellationException) {
                // A cancelled task frees its queue slot and is kept as CANCELLED, so no start resumes it.
                queue.markCompleted(task.taskId)
                stateStore.save(
                    task.copy(
                        status = RenderTask.Status.CANCELLED,
                        lastError = "用户取消",
                        finishedAt = System.currentTimeMillis(),
                    ),
                )
                // Rethrowing keeps the coroutine cancelled rather than completed; the finally
                // block below still runs.
                throw e
            } catch (e: Exception) {
                // Cancellation is rethrown above, so only real failures are stored and broadcast
                // as FAILED.
                queue.markCompleted(task.taskId)
                stateStore.save(
                    task.copy(
                        status = RenderTask.Status.FAILED,
                        lastError = e.message,
                        finishedAt = System.currentTimeMillis(),
                    ),
                )
                sendBroadcast(ACTION_RENDER_FAILED, task.taskId, e.message ?: "")
                if (refundOnFailure && task.batchId != null) {
                    batchLauncher.onRenderFailed(
                        task.batchId,
                        1,
                        e.message ?: "render failed",
                    )
                }
            } finally {
                // finally runs after success, failure and cancellation alike, so removing the
                // entry and then checking for idleness lets the last job to end stop the service.
                activeJobs.remove(task.taskId)
                maybeStopServiceIfIdle()
            }
        }
        // Registered before start(); see the LAZY start above.
        activeJobs[task.taskId] = job
        job.start()

        // 跟随 pipeline 状态刷新进度通知
        scope.launch {
            // Mirrors every update of this task into the foreground notification and the state store.
            pipeline.task.collect(RenderPipelineCollector(task, this@RenderService))
        }
    }

    /**
     * Reads the duration of the final output file; if the probe returns 0 or less for a 30-second
     * config, 30 * 1000L = 30000 ms is stored instead.
     */
    internal suspend fun probeFinalDurationMs(finalTask: RenderTask): Long {
        val path = finalTask.outputFinalPath()
        val ms = MediaProbe.getDurationMs(path)
        // 兜底: 探测结果 <= 0 时用配置时长
        return if (ms > 0) ms else finalTask.config.durationSec * 1000L
    }

    // ── 批量渲染 (mode=mixcut) ──────────────────────────────

    private fun startRenderBatch(batchId: String) {
        val tasks = batchLauncher.consumeBatch(batchId)
        // A null or empty task list still closes the batch through onBatchFinished, so the
        // launcher is not left waiting on it.
        if (tasks.isNullOrEmpty()) {
            // 找不到队列, 当作空批次收尾
            batchLauncher.onBatchFinished(batchId)
            Log.w(TAG, "batch $batchId 无 task 可跑, 跳过")
            maybeStopServiceIfIdle()
            return
        }
        Log.i(TAG, "启动批量渲染 batchId=$batchId 共 ${tasks.size} 条")
        // The device tier is detected once and shared by every task in the batch.
        val tier = DeviceTier.detect(this)
        // Assigned before start(), so activeBatchJob already refers to the job when it begins
        // running.
        activeBatchJob = scope.launch(start = CoroutineStart.LAZY) {
            renderBatch(
                tasks = tasks,
                batchId = batchId,
                context = this@RenderService,
                deviceTier = tier,
            )
        }
        activeBatchJob?.start()
    }

    // ── 取消渲染 ─────────────────────────────────────────────

    private fun cancelRender(taskId: String) {
        // A blank id cancels every single job, the batch job and the pipeline, then stops the
        // service at once, with no queue updates and no broadcast.
        if (taskId.isBlank()) {
            activeJobs.values.forEach { it.cancel() }
            activeBatchJob?.cancel()
            pipeline.cancel()
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return
        }
        // A specific id also cancels the batch job and the pipeline, not just that task's job; the
        // slot is then freed and CANCELLED is broadcast.
        activeJobs[taskId]?.cancel()
        activeBatchJob?.cancel()
        pipeline.cancel()
        queue.markCompleted(taskId)
        sendBroadcast(ACTION_RENDER_CANCELLED, taskId, "")
        maybeStopServiceIfIdle()
    }

    internal fun maybeStopServiceIfIdle() {
        // The service stops only when no single job is registered and activeBatchJob is null.
        if (activeJobs.isEmpty() && activeBatchJob == null) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    // ── 广播发送 ─────────────────────────────────────────────

    internal fun sendBroadcast(action: String, taskId: String, extra: String) {
        // setPackage limits delivery to this app; "extra" carries the output path on COMPLETE, the
        // error text on FAILED and an empty string on CANCELLED.
        val intent = Intent(action).apply {
            setPackage(packageName)
            putExtra(EXTRA_TASK_ID, taskId)
            putExtra("extra", extra)
        }
        sendBroadcast(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // scope.cancel also cancels the progress collectors launched in runRenderPipeline, since
        // they are children of the same scope.
        activeJobs.values.forEach { it.cancel() }
        activeBatchJob?.cancel()
        scope.cancel()
    }

    // ── 通知 ─────────────────────────────────────────────────

    private fun buildNotification(text: String, progress: Int): Notification {
        // Request codes 0 and 1 keep the two PendingIntents distinct; FLAG_IMMUTABLE is required
        // from API 31.
        val pendingIntent = PendingIntent.getActivity(
            this, 0,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // The stop action sends ACTION_CANCEL with no task id, so it is handled as cancel-all.
        val cancelIntent = PendingIntent.getService(
            this, 1,
            Intent(this, RenderService::class.java).setAction(ACTION_CANCEL),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // The progress bar stays indeterminate while progress is below 100 and becomes a
        // determinate full bar at 100.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("鲲鹏AI 渲染中")
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_render)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            // ★ 全静默: 不响铃/不震动/不冒泡/不增数字角标/不亮屏, 通知栏默默滚动即可
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setProgress(100, progress, progress < 100)
            .addAction(
                NotificationCompat.Action.Builder(R.drawable.ic_render, "停止渲染", cancelIntent).build(),
            )
            .build()
    }

    /**
     * Reposting under NOTIFICATION_ID_BASE replaces the foreground notification instead of adding
     * a second one.
     */
    internal fun updateNotification(text: String, progress: Int) {
        val nm = getSystemService(NotificationManager::class.java)
        nm.notify(NOTIFICATION_ID_BASE, buildNotification(text, progress))
    }

    /** 批量渲染各阶段的起始进度百分比 */
    internal fun batchProgressPercent(status: RenderTask.Status): Int = when (status) {
        // Start percentage for each batch phase; for example MIXING starts at 45, and statuses not
        // listed here use their own phasePercent.
        RenderTask.Status.PROBING -> 0
        RenderTask.Status.SLICING -> 0
        RenderTask.Status.CONCATING -> 10
        RenderTask.Status.MIXING -> 45
        RenderTask.Status.TRANSCODE -> 70
        RenderTask.Status.SUBTITLE -> 88
        else -> status.phasePercent
    }

    /** 批量渲染各阶段对应的进度区间 (起, 止) */
    internal fun batchProgressRange(status: RenderTask.Status): Pair<Int, Int> = when (status) {
        // Each range ends where the next phase begins, for example CONCATING covers 10 to 45 and
        // MIXING covers 45 to 70, and SUBTITLE stops at 99; unlisted statuses get a one-point
        // range, so a phasePercent of 100 gives 100 to 101.
        RenderTask.Status.PROBING, RenderTask.Status.SLICING -> 0 to 10
        RenderTask.Status.CONCATING -> 10 to 45
        RenderTask.Status.MIXING -> 45 to 70
        RenderTask.Status.TRANSCODE -> 70 to 88
        RenderTask.Status.SUBTITLE -> 88 to 99
        else -> status.phasePercent to status.phasePercent + 1
    }
}
