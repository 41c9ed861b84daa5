/*
 * Runs one FFmpegKit video render at a time as a foreground service. onStartCommand reads the
 * input path, output path, ProcessOption array and zoom from the Intent, then probes the source's
 * duration, size and format. It rejects missing input and heuristic-flagged formats before
 * building the argument list with FfmpegCommandBuilder. Progress goes to CloudEditProgressBus
 * through a global FFmpegKit statistics callback, as a percentage of the probed duration. On
 * completion, success must pass a size check against minOutputSize before it is reported and
 * recorded, while failures are classified by RenderErrorClassifier and retried once with the
 * ultrafast preset when retryable. totalDurationMs, hasRetriedThisTask and isRenderBusy are
 * per-task state shared between onStartCommand and the async callbacks, and each completion path
 * clears the busy flag, removes the notification and stops the service.
 */
package com.telsarel.ai.app.feature.cloudedit.render

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.Level
import com.arthenica.ffmpegkit.ReturnCode
import com.telsarel.ai.app.R
import com.telsarel.ai.app.feature.cloudedit.EditHistoryEntity
import com.telsarel.ai.app.feature.cloudedit.EditHistoryRepository
import com.telsarel.ai.app.feature.cloudedit.ProcessOption
import com.telsarel.ai.app.feature.cloudedit.util.MediaStoreUtils
import com.telsarel.ai.app.feature.works.WorksRepository
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VideoRenderService : Hilt_VideoRenderService() {

    @Inject
    lateinit var historyRepository: EditHistoryRepository

    /**
     * Receives running, success and failure states, each keyed by the per-task renderId created in
     * onStartCommand.
     */
    @Inject
    lateinit var progressBus: CloudEditProgressBus

    // 渲染成功后作品自动入库
    @Inject
    lateinit var worksRepository: WorksRepository

    private var currentRenderId: String? = null
    /**
     * Probed duration of the current input in ms, or 0 when probing fails. The statistics callback
     * reads it for percentages and handleSuccess reads it for the size floor, so it must be set
     * before the session starts.
     */
    private var totalDurationMs = 0L
    // 自动重试: 防止同一任务多次重试 (已重试过后 retryable 错误也直接给用户反馈)
    private var hasRetriedThisTask = false
    // 并行渲染保护: Service 同一时间只处理一个 FFmpegKit session
    private var isRenderBusy = false

    override fun onCreate() {
        super.onCreate()
        // On API 26+ the channel must exist before the first startForeground call, so it is
        // created here rather than when a render starts.
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 并行保护: 如果正在处理上一个渲染任务, 丢弃新 Intent
        if (isRenderBusy) {
            Log.w(TAG, "Service 正在处理上一个渲染任务, 丢弃重复 Intent")
            // startForeground is called to meet the foreground-start requirement in case this
            // Intent came through startForegroundService. The running render keeps the service.
            startForeground(NOTI_ID, buildNotification(getString(R.string.render_starting)))
            // Every return uses START_NOT_STICKY, so after the process is killed the system does
            // not restart the service with a null Intent.
            return START_NOT_STICKY
        }

        // A null Intent or a missing input path returns before startForeground. The output extra
        // is required, because !! throws when it is absent.
        if (intent == null) return START_NOT_STICKY
        val inputPath = intent.getStringExtra(EXTRA_INPUT) ?: return START_NOT_STICKY
        val outputPath = intent.getStringExtra(EXTRA_OUTPUT)!!
        // A missing or differently typed options extra yields an empty list, so the render then
        // runs with no edit options applied.
        val options = (intent.getSerializableExtra(EXTRA_OPTIONS) as? Array<ProcessOption>)?.toList()
            ?: emptyList()
        // Zoom falls back to 1.0 when the caller passes no value.
        val zoomScale = intent.getFloatExtra(EXTRA_ZOOM_SCALE, 1.0f)

        // Foreground state is entered before the preflight checks, so each early failure return
        // below must call stopForeground and stopSelf itself.
        startForeground(NOTI_ID, buildNotification(getString(R.string.render_starting)))

        // A fresh UUID per task keys every bus message for that task, and progress starts at 0.
        val renderId = UUID.randomUUID().toString()
        currentRenderId = renderId
        progressBus.pushRunning(renderId, 0)

        // 预检(1): 输入文件存在性
        val inputFile = java.io.File(inputPath)
        if (!inputFile.exists()) {
            Log.e(TAG, "渲染输入文件不存在: $inputPath")
            handleFailure(renderId, "输入视频文件不存在或已失效，请重新选择")
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return START_NOT_STICKY
        }
        // A duration of 0 (failed or timed-out probe) turns off percentage progress and lowers the
        // output size floor to 1 KB.
        totalDurationMs = probeDurationMs(inputPath)

        // 预检(2): 获取源视频尺寸, 传给命令构建器
        val (srcW, srcH) = probeSrcDimensions(inputPath)
        Log.d(TAG, "源视频尺寸: ${srcW}x$srcH, 时长: ${totalDurationMs}ms")

        // 预检(3): 格式检查, 拦截 libx264 无法软编的格式 (isHeuristic)
        val formatInfo = VideoFormatInspector.inspect(this, Uri.parse(inputPath))
        // A null inspection result skips all format checks, and hasAudio then defaults to true for
        // the command builder.
        if (formatInfo != null) {
            Log.d(TAG, "格式预检: ${formatInfo.width}x${formatInfo.height} " +
                "rotate=${formatInfo.rotation} mime=${formatInfo.mimeType} " +
                "hasAudio=${formatInfo.hasAudio} isHeuristic=${formatInfo.isHeuristic}")
            // 有格式警告时提示用户
            VideoFormatInspector.userWarning(formatInfo)?.let { msg ->
                android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_LONG).show()
            }
            // Heuristic-flagged formats are rejected outright; the message uses the MIME type, or
            // a placeholder when it is null.
            if (formatInfo.isHeuristic) {
                val codecTag = formatInfo.mimeType ?: "未知"
                val msg = "视频编码格式 $codecTag libx264 不能软编, 暂不支持"
                Log.e(TAG, "格式预检拒绝: $msg")
                handleFailure(renderId, msg)
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
                return START_NOT_STICKY
            }
        }

        // 重置重试标记
        hasRetriedThisTask = false

        // Options are applied to the builder in list order before build. The builder also gets the
        // probed duration, the source size (0x0 if unknown) and the zoom. -fflags +genpts is
        // placed at the very front so FFmpeg generates missing presentation timestamps for the
        // input.
        val cmd = FfmpegCommandBuilder().apply {
            options.forEach { apply(it) }
        }.build(inputPath, outputPath, totalDurationMs, srcW, srcH, zoomScale, formatInfo?.hasAudio ?: true)
            .let { arrayOf("-fflags", "+genpts") + it }  // 重新生成时间戳
        Log.w("RenderService", "FFmpeg cmd: ${cmd.joinToString(" ")}")

        // 进度统计
        FFmpegKitConfig.enableStatisticsCallback { stats ->
            if (totalDurationMs > 0) {
                // stats.time is the encoded position in ms. For example, 15000 ms of a 60000 ms
                // input gives 25, and coerceIn clamps the value to 0..100 in case the output runs
                // past the probed length.
                val pct = (stats.time.toDouble() / totalDurationMs * 100).toInt().coerceIn(0, 100)
                progressBus.pushRunning(renderId, pct)
            }
        }

        // The flag is set only after every preflight return, so a rejected task never leaves it
        // set.
        isRenderBusy = true
        FFmpegKit.executeWithArgumentsAsync(cmd) { session: FFmpegSession ->
            FFmpegKitConfig.enableStatisticsCallback(null)
            val rc = session.returnCode
            when {
                ReturnCode.isSuccess(rc) -> {
                    handleSuccess(renderId, inputPath, outputPath, options)
                }
                // Cancellation is reported as a failure and is never retried.
                ReturnCode.isCancel(rc) -> {
                    handleFailure(renderId, "用户取消")
                }
                else -> {
                    // 错误分类: 收集 error/fatal/warning 日志和完整日志, 交给 RenderErrorClassifier
                    val errorLogs = runCatching {
                        // Only error, fatal and warning lines feed errorLogs. An exception while
                        // reading the logs yields an empty string instead of aborting the failure
                        // handling.
                        session.allLogs
                            .filter { it.level == Level.AV_LOG_ERROR || it.level == Level.AV_LOG_FATAL || it.level == Level.AV_LOG_WARNING }
                            .joinToString("\n") { it.message }
                    }.getOrNull() ?: ""
                    // The complete session log becomes fullLog. outputDir is the output file's
                    // parent directory, which is null for a bare file name.
                    val stackTrace = runCatching { session.allLogsAsString }.getOrNull() ?: ""
                    val classified = RenderErrorClassifier.classify(
                        rc = rc,
                        errorLogs = errorLogs,
                        fullLog = stackTrace,
                        inputPath = inputPath,
                        outputDir = outputPath.let { java.io.File(it).parent }
                    )
                    Log.e(TAG, "=== 渲染失败 (v13 分类) ===")
                    Log.e(TAG, "category=${classified.category} code=${classified.code}")
                    Log.e(TAG, "userMessage=${classified.userMessage}")
                    Log.e(TAG, "technical=${classified.technicalSummary}")
                    Log.e(TAG, "retryable=${classified.retryable}")
                    Log.e(TAG, "nextSteps=${classified.nextSteps}")
                    Log.e(TAG, "==========================")

                    // 自动重试: retryable 且没重试过 → 以 ultrafast preset 重试 1 次
                    if (classified.retryable && !hasRetriedThisTask) {
                        // The flag is set before the retry launches, so a retryable failure of the
                        // retry itself cannot trigger another one.
                        hasRetriedThisTask = true
                        Log.w(TAG, "retryable=true, 自动重试 1 次 (preset→ultrafast)")
                        // 在输出路径前追加 -preset ultrafast
                        val retryCmd = cmd.dropLast(1).toTypedArray() + arrayOf("-preset", "ultrafast", cmd.last())
                        FFmpegKit.executeWithArgumentsAsync(retryCmd) { retrySession: FFmpegSession ->
                            if (ReturnCode.isSuccess(retrySession.returnCode)) {
                                // A successful retry still has to pass the output-size check in
                                // handleSuccess.
                                handleSuccess(renderId, inputPath, outputPath, options)
                            } else {
                                // 重试也失败: 显示 userMessage
                                handleFailure(renderId, classified.userMessage)
                            }
                            // The retry callback does its own cleanup, because the return@ below
                            // skips the shared tail of the outer callback.
                            isRenderBusy = false
                            stopForeground(STOP_FOREGROUND_REMOVE)
                            stopSelf()
                        }
                        // 注意: 这里不 stopForeground, 等重试结果再回调
                        return@executeWithArgumentsAsync
                    }

                    // This path covers non-retryable errors and retryable ones once the single
                    // retry has been used; they go straight to failure with the classifier's user
                    // message.
                    handleFailure(renderId, classified.userMessage)
                }
            }
            // Shared tail for success, cancel and non-retried failure: clear the busy flag, drop
            // the notification and stop the service.
            isRenderBusy = false
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
        return START_NOT_STICKY
    }

    /**
     * 渲染成功处理: 输出文件存在且大小达标时推送成功并异步入库, 否则按失败处理
     */
    private fun handleSuccess(
        renderId: String,
        inputPath: String,
        outputPath: String,
        options: List<ProcessOption>
    ) {
        val file = java.io.File(outputPath)
        val fileLen = if (file.exists()) file.length() else 0L
        // The floor comes from the input's probed duration, not the output's. A 10 s input needs
        // at least 500000 bytes, while an unknown duration needs only 1024.
        val minSize = minOutputSize(totalDurationMs)
        // 文件存在且大小不低于按时长估算的下限
        if (file.exists() && fileLen >= minSize) {
            // Success is reported through the bus variant that carries outputPath for a manual
            // save.
            progressBus.pushSuccessWithManualSave(renderId, outputPath)
            // 成功才通知列表刷新
            sendBroadcast(Intent(ACTION_DONE).apply {
                // setPackage limits delivery of the broadcast to receivers inside this app's
                // package.
                setPackage(packageName)
                putExtra(EXTRA_OUTPUT_PATH, outputPath)
            })
            // 历史记录与作品入库在 IO 协程中进行; 作品入库失败只记日志
            CoroutineScope(Dispatchers.IO).launch {
                // 保存历史记录
                val entity = EditHistoryEntity(
                    sourceVideoPath = inputPath,
                    outputVideoPath = outputPath,
                    appliedOptions = options.joinToString(",") { it.key },
                    createdAt = System.currentTimeMillis(),
                    fileSizeBytes = file.length(),
                    durationMs = 0
                )
                // The history insert sits outside runCatching, so an exception here ends the
                // coroutine before the works record is attempted.
                historyRepository.insert(entity)
                // 作品入库 (provider=cloud_edit)
                runCatching {
                    // Width, height and duration are probed again from the output file, each
                    // falling back to 0 on failure or after the 3 s timeout.
                    val (w, h) = probeSrcDimensions(outputPath)
                    val durMs = probeDurationMs(outputPath)
                    worksRepository.onRenderCompleted(
                        localPath = outputPath,
                        template = "CLOUD_EDIT",
                        durationMs = durMs,
                        width = w,
                        height = h,
                        voiceText = "",
                        renderDurationMs = 0,
                        fps = 30,
                        bitrate = "4M",
                        source = "cloud_edit"
                    )
                }
                    .onFailure { e -> Log.e(TAG, "云剪作品入库失败: ${e.message}", e) }
            }
        } else {
            // 文件不存在或太小: 按失败处理
            handleFailure(renderId, "输出文件不存在或损坏, 请重试")
        }
    }

    /**
     * 渲染失败处理
     */
    private fun handleFailure(renderId: String, msg: String) {
        // All failure paths in onStartCommand and handleSuccess end here: the bus state is pushed
        // first, then an ACTION_FAIL broadcast limited to this package carries the message.
        progressBus.pushFailed(renderId, msg)
        sendBroadcast(Intent(ACTION_FAIL).apply {
            setPackage(packageName)
            putExtra(EXTRA_MSG, msg)
        })
    }

    /**
     * 渲染验证失败但输出文件存在: 推送带手动保存入口的失败状态
     */
    private fun handleFailureWithManualSave(renderId: String, outputPath: String, msg: String) {
        Log.w(TAG, "渲染验证失败, 但文件存在, 提供手动保存入口: $outputPath")
        // Unlike handleFailure, both the bus state and the broadcast carry outputPath, and the
        // broadcast also sets EXTRA_ALLOW_MANUAL_SAVE to true.
        progressBus.pushFailedWithManualSave(renderId, msg, outputPath)
        sendBroadcast(Intent(ACTION_FAIL).apply {
            setPackage(packageName)
            putExtra(EXTRA_MSG, msg)
            // 携带 outputPath 以便接收方提供"保存"入口
            putExtra(EXTRA_OUTPUT_PATH, outputPath)
            putExtra(EXTRA_ALLOW_MANUAL_SAVE, true)
        })
    }

    /**
     * 通过 MediaStoreUtils 保存到相册, 成功返回保存路径, 失败返回 null
     */
    private fun saveToGallery(srcPath: String): String? {
        val result = MediaStoreUtils.saveToGallery(this, srcPath)
        return if (result.success) result.path else null
    }

    /**
     * 验证输出文件可播放性:
     *   文件至少 1024 字节, 时长至少 1 秒, 抽取的帧全部能解出,
     *   且非黑帧数达到要求 (单帧时 1 帧, 多帧时 2 帧)
     *
     * @return true = 文件可播放; false = 判定损坏或开头黑屏
     */
    private fun verifyOutputPlayable(outputPath: String): Boolean {
        val file = java.io.File(outputPath)
        // 文件不存在或太小
        if (!file.exists() || file.length() < MIN_OUTPUT_FILE_SIZE) return false

        // The retriever is released in finally, which also runs for the early returns inside try.
        val retriever = MediaMetadataRetriever()
        var bitmaps: List<Bitmap> = emptyList()
        return try {
            retriever.setDataSource(outputPath)

            // Duration metadata is normally whole milliseconds. Only a non-numeric value reaches
            // parseDurationString, and anything it cannot parse becomes 0, which fails the 1 s
            // check below.
            val durationMs = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )?.toLongOrNull() ?: run {
                // fallback: 尝试 "00:01:23" 或 "PT1M23S" 格式
                parseDurationString(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
            } ?: 0L

            if (durationMs < 1000L) {
                Log.w(TAG, "verifyOutputPlayable: 时长过短 durationMs=$durationMs")
                return false
            }

            // 时长 < 3s: 抓中间 1 帧; >= 3s: 抓 25%/50%/75% 3 帧 (单位微秒)
            val points = if (durationMs < 3000L) {
                // Points are in microseconds. 2000 ms gives 1000 * 1000 = 1,000,000 us. 8000 ms
                // gives 2,000,000, 4,000,000 and 6,000,000 us, since ms * 250 is a quarter of ms *
                // 1000.
                longArrayOf(durationMs / 2 * 1000L)
            } else {
                longArrayOf(
                    durationMs * 250L,
                    durationMs * 500L,
                    durationMs * 750L
                )
            }

            // 遍历每帧, 收集可用的
            val collected = ArrayList<Bitmap>()
            var anyFailed = false  // 是否有某帧 getFrameAtTime 返回 null
            for ((i, timeUs) in points.withIndex()) {
                // OPTION_CLOSEST_SYNC returns the nearest sync frame, so the decoded frame may lie
                // slightly before or after the requested point.
                val bitmap = retriever.getFrameAtTime(
                    timeUs,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                )
                if (bitmap == null) {
                    anyFailed = true
                    Log.w(TAG, "verifyOutputPlayable: 无法获取第 ${i + 1} 秒帧")
                } else {
                    collected.add(bitmap)
                }
            }

            // 任一帧解不出来或没有可用帧: 判定不可播放
            val allOk = !anyFailed
            // A single null frame fails the whole check, even if the other frames decoded.
            if (!allOk) return false
            if (collected.isEmpty()) return false

            // 亮度检测: 非黑帧数不足则判定开头黑屏
            val nonBlackCount = collected.count { !isBlackFrame(it) }
            // With one sampled frame, that frame must be non-black. With three, two must be, so
            // one dark frame among three still passes.
            val required = if (points.size == 1) 1 else 2
            val playable = nonBlackCount >= required
            if (!playable) {
                Log.w(TAG, "verifyOutputPlayable: ${points.size} 帧几乎全黑 (非黑帧数=$nonBlackCount), 视频开头黑屏")
            }
            bitmaps = collected.toList()
            playable
        } catch (t: Throwable) {
            Log.w(TAG, "verifyOutputPlayable 异常: ${t.javaClass.simpleName}: ${t.message?.take(80)}")
            false
        } finally {
            // 清理抓到的 bitmap
            bitmaps.forEach { runCatching { it.recycle() } }
            runCatching { retriever.release() }
        }
    }

    /**
     * 判定一帧是否为全黑 (亮度抽样)
     * 策略: 5x5 网格 25 点抽样, 取平均亮度和标准差
     *
     * 判黑条件:
     *   - 绝对黑: avg < 5
     *   - 相对黑: avg < 15 且 标准差 < 30 (均匀暗)
     */
    private fun isBlackFrame(bitmap: Bitmap): Boolean {
        return try {
            val w = bitmap.width
            val h = bitmap.height
            // 5x5 网格抽样
            val samples = IntArray(25)
            for (i in 0..4) {
                for (j in 0..4) {
                    // Grid points sit at 0, 20, 40, 60 and 80 percent of each axis. A zero-width
                    // or zero-height bitmap makes coerceIn throw, and the catch then treats the
                    // frame as not black.
                    val x = (w * i / 5).coerceIn(0, w - 1)
                    val y = (h * j / 5).coerceIn(0, h - 1)
                    samples[i * 5 + j] = bitmap.getPixel(x, y)
                }
            }
            // Brightness is the plain mean of R, G and B, ignoring alpha. For example, 0xFF0A0A0A
            // gives 10.
            val brightness = samples.map {
                val r = (it shr 16) and 0xFF
                val g = (it shr 8) and 0xFF
                val b = it and 0xFF
                (r + g + b) / 3.0
            }
            val avg = brightness.average()
            val variance = if (brightness.size > 1) {
                val m = avg
                // Population variance over the 25 samples; the size > 1 guard always holds because
                // samples has 25 entries.
                brightness.sumOf { (it - m) * (it - m) } / brightness.size
            } else 0.0
            val stdDev = kotlin.math.sqrt(variance)
            val absolutelyBlack = avg < 5.0
            // For example, all samples at 10 give avg 10 and stdDev 0, which counts as uniformly
            // dark. An average of 12 with bright spots (stdDev 40) does not count as black.
            val relativelyBlack = avg < 15.0 && stdDev < 30.0
            absolutelyBlack || relativelyBlack
        } catch (t: Throwable) {
            false  // 异常保守不判黑
        }
    }

    /** 解析 "PT1M23S" 或 "0:1:23" 格式为毫秒 */
    private fun parseDurationString(meta: String?): Long? {
        if (meta.isNullOrBlank()) return null
        // 尝试 ISO 8601: PT1M23S
        if (meta.startsWith("PT")) {
            return try {
                // Each number-unit pair is added in turn: PT1M23S gives 60000 + 23000 = 83000 ms,
                // and the pairs may appear in any order.
                val med = Regex("(\\d+)([HMS])").findAll(meta.removePrefix("PT"))
                med.fold(0L) { acc, r ->
                    val v = r.groupValues[1].toLong()
                    val u = r.groupValues[2]
                    acc + when (u) { "H" -> v * 3600000; "M" -> v * 60000; "S" -> v * 1000; else -> 0L }
                }
            } catch (_: Throwable) { null }
        }
        // 尝试 "H:M:S" 或 "M:S" 格式
        return try {
            // Any non-integer part throws and yields null. Both 0:1:23 and 1:23 give 83000 ms, and
            // any other count of parts gives null.
            val parts = meta.split(":").map { it.toLong() }
            when (parts.size) {
                3 -> (parts[0] * 3600 + parts[1] * 60 + parts[2]) * 1000
                2 -> (parts[0] * 60 + parts[1]) * 1000
                else -> null
            }
        } catch (_: Throwable) { null }
    }

    private fun probeDurationMs(path: String): Long {
        return try {
            // 在单独线程中读取时长, 最多等待 3 秒
            val executor = java.util.concurrent.Executors.newSingleThreadExecutor()
            try {
                // get waits at most 3 s. A timeout throws TimeoutException, which the outer catch
                // turns into 0.
                executor.submit(java.util.concurrent.Callable {
                    val r = MediaMetadataRetriever()
                    try {
                        r.setDataSource(path)
                        val meta = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        // The callable yields null when no duration is readable, and the ?: after
                        // get maps that to 0.
                        meta?.toLongOrNull() ?: parseDurationString(meta)
                    } finally {
                        r.release()
                    }
                }).get(3, java.util.concurrent.TimeUnit.SECONDS) ?: 0L
            } finally {
                executor.shutdownNow()  // 中断阻塞线程, 释放资源
            }
        } catch (t: Throwable) {
            // Error 与 Exception 均兜住, 失败时返回 0
            Log.w(TAG, "probeDurationMs 失败: ${t.javaClass.simpleName}: ${t.message?.take(80)}")
            0L
        }
    }

    /**
     * 预检(2): 获取视频分辨率, 失败或超时返回 (0, 0)
     */
    private fun probeSrcDimensions(path: String): Pair<Int, Int> {
        return try {
            // 在单独线程中读取, 最多等待 3 秒; shutdownNow 中断阻塞线程
            val executor = java.util.concurrent.Executors.newSingleThreadExecutor()
            try {
                executor.submit(java.util.concurrent.Callable {
                    val r = MediaMetadataRetriever()
                    try {
                        r.setDataSource(path)
                        // Width and height fall back to 0 independently, so a result such as
                        // (1920, 0) is possible.
                        val w = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                        val h = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
                        Pair(w, h)
                    } finally {
                        r.release()
                    }
                }).get(3, java.util.concurrent.TimeUnit.SECONDS) ?: Pair(0, 0)
            } finally {
                executor.shutdownNow()
            }
        } catch (t: Throwable) {
            // Error 与 Exception 均兜住, 失败时返回 (0, 0)
            Log.w(TAG, "probeSrcDimensions 失败: ${t.javaClass.simpleName}: ${t.message?.take(80)}")
            Pair(0, 0)
        }
    }

    private fun createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Channels exist only from API 26. IMPORTANCE_LOW keeps the ongoing notification
            // silent.
            val ch = NotificationChannel(CHANNEL_ID, getString(R.string.render_foreground_channel_name), NotificationManager.IMPORTANCE_LOW).apply {
                description = getString(R.string.render_foreground_channel_desc)
            }
            getSystemService(NotificationManager::class.java).createNotificationChannel(ch)
        }
    }

    /**
     * Every notification here uses CHANNEL_ID and is ongoing, so the user cannot swipe it away
     * while the service is in the foreground.
     */
    private fun buildNotification(text: String): Notification =
        NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_cloud_edit_hero)
            .setContentTitle(getString(R.string.render_foreground_title))
            .setContentText(text)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

    /**
     * Clears the global statistics callback so it does not keep pushing progress after the service
     * is gone.
     */
    override fun onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        FFmpegKitConfig.enableStatisticsCallback(null)
        isRenderBusy = false
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val TAG = "VideoRenderService"
        const val ACTION_DONE = "com.telsarel.ai.app.cloudedit.RENDER_DONE"
        const val ACTION_FAIL = "com.telsarel.ai.app.cloudedit.RENDER_FAIL"
        const val EXTRA_MSG = "extra_msg"
        const val EXTRA_OUTPUT_PATH = "extra_output_path"
        const val EXTRA_OPTIONS = "extra_options"
        // 输出路径与缩放倍数
        const val EXTRA_OUTPUT = "extra_output"
        const val EXTRA_RENDER_ID = "extra_render_id"
        const val EXTRA_INPUT = "extra_input"                 // 源视频路径
        const val EXTRA_ZOOM_SCALE = "extra_zoom_scale"       // 缩放倍数
        const val EXTRA_ALLOW_MANUAL_SAVE = "extra_allow_manual_save"  // 渲染验证失败但文件存在 → 提供手动保存入口
        /**
         * Both startForeground calls use this ID, so a duplicate start updates the same
         * notification instead of adding a second one.
         */
        private const val NOTI_ID = 9001
        private const val CHANNEL_ID = "cloud_edit_render"

        /**
         * 输出文件最小字节数 (与时长正比):
         *   - 时长未知时为 1KB
         *   - 否则按每整秒 50000 字节计算, 最小 1KB
         */
        private const val MIN_OUTPUT_FILE_SIZE = 1024L
        /**
         * Only whole seconds count toward the floor. 2500 ms gives 2 * 50000 = 100000 bytes, while
         * 500 ms gives 0, which is raised to 1024.
         */
        fun minOutputSize(durationMs: Long): Long {
            if (durationMs <= 0L) return MIN_OUTPUT_FILE_SIZE
            val byDur = (durationMs / 1000L) * 50000L
            return max(MIN_OUTPUT_FILE_SIZE, byDur)
        }
    }
}
