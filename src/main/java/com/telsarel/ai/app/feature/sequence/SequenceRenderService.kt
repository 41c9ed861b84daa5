/*
 * Runs a foreground service that joins two or more clips (videos or images) into one video with
 * FFmpeg, adding the clips' own sound and optional background music. A start intent carries the
 * clip paths, their types, a task id, a template name and an optional music path; onStartCommand
 * checks them and then runs render on a background coroutine. render transcodes each clip to a
 * segment, checks segment durations, concatenates the segments, and mixes the audio into mixed.mp4
 * under a per-task cache folder. finishSuccess records the work, copies it to the gallery and
 * broadcasts completion. Progress and failure go out as broadcasts limited to this app's package
 * and also update the ongoing notification.
 */
package com.telsarel.ai.app.feature.sequence

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.telsarel.ai.app.R
import com.telsarel.ai.app.feature.cloudedit.util.MediaStoreUtils
import com.telsarel.ai.app.feature.works.WorksRepository
import com.telsarel.ai.app.render.config.Template
import com.telsarel.ai.app.render.core.FFmpegCommandBuilder
import com.telsarel.ai.app.render.core.FFmpegConcatList
import com.telsarel.ai.app.render.core.FFmpegEngine
import com.telsarel.ai.app.render.core.MediaProbe

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.util.UUID

import javax.inject.Inject

import kotlin.math.ceil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 多段拼接渲染前台服务。
 *
 * 流程：
 * 1. 将每个片段转码为统一格式
 * 2. 按顺序拼接所有片段
 * 3. 混入原声和 BGM
 * 4. 输出最终视频
 */
@AndroidEntryPoint
class SequenceRenderService : Hilt_SequenceRenderService() {

    @Inject lateinit var worksRepository: WorksRepository

    /**
     * The SupervisorJob keeps one failed render from cancelling the scope; onDestroy cancels it,
     * which stops any render still running.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Set before the render coroutine starts and cleared in its finally block, so at most one
     * render runs per service instance.
     */
    private var isBusy = false
    /**
     * Wall-clock start of the current render; finishSuccess subtracts it to report how long the
     * render took.
     */
    private var startedAt = 0L

    override fun onCreate() {
        super.onCreate()
        ensureChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Promoted to the foreground before any check, so every start shows the notification; the
        // invalid-input branch removes it again.
        startForeground(NOTIFICATION_ID, buildNotification("准备素材...", 2))

        // A start while busy is dropped; the running render keeps the service.
        if (isBusy) return START_NOT_STICKY
        if (intent?.action != ACTION_START) return START_NOT_STICKY

        // Accepts the extra either as an ArrayList or as a plain String array; if both are missing
        // the empty list fails the size check below.
        val clipPaths: List<String> = intent.getStringArrayListExtra(EXTRA_CLIP_PATHS)
            ?: intent.getStringArrayExtra(EXTRA_CLIP_PATHS)?.toList()
            ?: emptyList()
        val clipTypes: List<String> = intent.getStringArrayListExtra(EXTRA_CLIP_TYPES)
            ?: intent.getStringArrayExtra(EXTRA_CLIP_TYPES)?.toList()
            ?: emptyList()

        // Also rejects a mismatch between path and type counts, because render indexes clipTypes
        // by the index of each path.
        if (clipPaths.size < 2 || clipPaths.size != clipTypes.size) {
            sendFail("至少需要 2 个片段")
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return START_NOT_STICKY
        }

        isBusy = true
        startedAt = System.currentTimeMillis()
        // Without a task id a random UUID is used, so every such run gets its own work folder.
        val taskId = intent.getStringExtra(EXTRA_TASK_ID) ?: UUID.randomUUID().toString()
        val templateName = intent.getStringExtra(EXTRA_TEMPLATE) ?: Template.PORTRAIT_9_16.name
        val bgmPath = intent.getStringExtra(EXTRA_BGM_PATH)

        // Success and failure both reach the finally block, which frees the service for the next
        // start and stops it.
        scope.launch {
            try {
                val finalPath = render(taskId, clipPaths, clipTypes, templateName, bgmPath)
                finishSuccess(finalPath, templateName)
            } catch (e: Exception) {
                Log.e(TAG, "多段拼接渲染失败: ${e.message}", e)
                sendFail(e.message ?: "合成失败")
            } finally {
                isBusy = false
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    private suspend fun render(
        taskId: String,
        clipPaths: List<String>,
        clipTypes: List<String>,
        templateName: String,
        bgmPath: String?,
    ): String {
        // An unknown template name falls back to portrait 9:16 instead of throwing.
        val template = runCatching { Template.valueOf(templateName) }.getOrDefault(Template.PORTRAIT_9_16)

        // Intermediate and final files stay in cacheDir under the task id; reusing a task id
        // writes into the same folder.
        val workDir = File(cacheDir, "sequence/$taskId").also { it.mkdirs() }
        val segmentsDir = File(workDir, "segments").also { it.mkdirs() }

        // 1. 转码每个片段到统一格式
        val segmentPaths = mutableListOf<String>()
        val n = clipPaths.size
        // Clips are processed strictly in list order, so segment_i.mp4 matches position i in the
        // final video.
        clipPaths.forEachIndexed { i, path ->
            if (!File(path).exists()) throw IllegalStateException("素材 ${i + 1} 文件不存在")
            val isImage = clipTypes[i] == "image"

            val seg = File(segmentsDir, "segment_$i.mp4")
            // The transcode phase fills 5 to 50 percent; with n = 3 clips it reports 5, 20 and 35
            // before each clip and 20, 35 and 50 after, using integer division.
            sendProgress(5 + (i * 45 / n), "转码素材 ${i + 1}/$n...")
            // Images are given a 3-second duration; videos pass 0 here.
            val cmd = FFmpegCommandBuilder.buildSequenceSegment(
                input = path,
                isImage = isImage,
                template = template,
                durationSec = if (isImage) 3 else 0,
                output = seg.absolutePath,
            )
            FFmpegEngine.executeOrThrow(cmd)
            segmentPaths.add(seg.absolutePath)
            sendProgress(5 + ((i + 1) * 45 / n), "素材 ${i + 1}/$n 完成")
        }

        // 2. 探测每段时长（统一格式后）
        val segmentDurations = segmentPaths.map { MediaProbe.getDurationMs(it) / 1000.0 }
        // A segment that probes as zero or negative seconds stops the render before concatenation.
        if (segmentDurations.any { it <= 0.0 }) {
            throw IllegalStateException("素材时长探测失败，请重新选择")
        }

        // 3. 生成 concat 文件并按顺序拼接
        val concatVideo = File(workDir, "concat.mp4")
        sendProgress(50, "按顺序拼接...")
        // The concat list is written in segment order, and that order sets the order of the joined
        // video.
        val listFile = File(workDir, "concat.txt")
        listFile.writeText(FFmpegConcatList.render(segmentPaths))
        val concatCmd = FFmpegCommandBuilder.concatSlices(
            listFilePath = listFile.absolutePath,
            outputPath = concatVideo.absolutePath,
        )
        FFmpegEngine.executeOrThrow(concatCmd)

        // 4. 拼接原声并混入 BGM
        sendProgress(70, "拼接完成")
        // A music path whose file does not exist is dropped, so the mix runs without background
        // music.
        val bgm = bgmPath?.takeIf { File(it).exists() }
        val actualVideoDuration = MediaProbe.getDurationMs(concatVideo.absolutePath) / 1000.0
        // The target length is at least 1 second and never shorter than the concatenated video or
        // the sum of segment lengths; for example, 8.4 s probed and 8.2 s summed gives ceil(8.4) =
        // 9.
        val targetDuration = ceil(
            maxOf(actualVideoDuration, maxOf(segmentDurations.sum(), 1.0))
        ).toInt()

        // If this concat throws, the voice track becomes null and the mix continues with only
        // background music or silence rather than failing the render.
        val mixedAudioPath = try {
            val audioListFile = File(workDir, "audio_concat.txt")
            audioListFile.writeText(FFmpegConcatList.render(segmentPaths))
            val audioOut = File(workDir, "audio_concat.mp4")
            val concatAudioCmd = FFmpegCommandBuilder.concatSlices(
                listFilePath = audioListFile.absolutePath,
                outputPath = audioOut.absolutePath,
            )
            FFmpegEngine.executeOrThrow(concatAudioCmd)
            audioOut.absolutePath
        } catch (e: Throwable) {
            Log.w(TAG, "原声拼接失败, 走 BGM/静音降级: ${e.message}")
            null
        }

        val finalOutput = File(workDir, "mixed.mp4")
        sendProgress(82, if (bgm != null) "混入背景音乐..." else "合成音频...")
        // The clips' own audio keeps full volume while background music is mixed at BGM_VOLUME.
        val mixCmd = FFmpegCommandBuilder.mixAudio(
            videoInput       = concatVideo.absolutePath,
            voicePath        = mixedAudioPath,
            voiceVolume      = 1.0,
            bgmPath          = bgm,
            bgmVolume        = BGM_VOLUME,
            targetDurationSec = targetDuration,
            output           = finalOutput.absolutePath,
        )
        FFmpegEngine.executeOrThrow(mixCmd)

        sendProgress(96, "保存成品...")
        return finalOutput.absolutePath
    }

    /**
     * Runs on the render coroutine after render returns; an exception here is still caught by the
     * caller and sent as a failure.
     */
    private suspend fun finishSuccess(finalPath: String, templateName: String) {
        val template = runCatching { Template.valueOf(templateName) }.getOrDefault(Template.PORTRAIT_9_16)
        val duration = MediaProbe.getDurationMs(finalPath)
        // Elapsed milliseconds are narrowed to Int for the repository.
        val cost = (System.currentTimeMillis() - startedAt).toInt()
        worksRepository.onRenderCompleted(
            localPath = finalPath,
            template = template.name,
            durationMs = duration,
            width = template.width,
            height = template.height,
            voiceText = "",
            renderDurationMs = cost,
            fps = 30,
            bitrate = "4M",
            source = "sequence",
        )
        // The result of the gallery save is only logged, so a failed save still ends with the done
        // broadcast.
        val saveResult = withContext(Dispatchers.IO) {
            MediaStoreUtils.saveToGallery(this@SequenceRenderService, finalPath, subFolder = "SequenceEdit")
        }
        Log.i(TAG, "多段拼接完成: path=$finalPath saved=${saveResult.success}")
        sendProgress(100, "合成完成")
        // setPackage limits the broadcast to receivers in this app.
        val intent = Intent(ACTION_DONE).setPackage(packageName).apply { putExtra(EXTRA_MSG, "ok") }
        sendBroadcast(intent)
    }

    private fun sendFail(message: String) {
        val intent = Intent(ACTION_FAIL).setPackage(packageName).apply {
            // The message is cut to 200 characters so long exception text stays short in the
            // broadcast.
            putExtra(EXTRA_MSG, message.take(200))
        }
        sendBroadcast(intent)
    }

    private fun sendProgress(percent: Int, status: String) {
        // Clamping keeps the notification bar and broadcast inside 0 to 100.
        val normalized = percent.coerceIn(0, 100)
        Log.i(TAG, "progress=$normalized $status")
        updateNotification(status, normalized)
        val intent = Intent(ACTION_PROGRESS).setPackage(packageName).apply {
            putExtra(EXTRA_PROGRESS, normalized)
            putExtra(EXTRA_STATUS, status)
        }
        sendBroadcast(intent)
    }

    private fun updateNotification(text: String, progress: Int? = null) {
        val notification = buildNotification(text, progress)
        val manager = getSystemService(NotificationManager::class.java)
        manager.notify(NOTIFICATION_ID, notification)
    }

    private fun ensureChannel() {
        // Notification channels exist only from Android O; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "多段拼接渲染", NotificationManager.IMPORTANCE_LOW).apply {
                setShowBadge(false)
                enableVibration(false)
            }
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(channel)
        }
    }

    private fun buildNotification(text: String, progress: Int? = null): Notification {
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_tab_sequence)
            .setContentTitle("多段拼接合成中")
            .setContentText(text)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
        // Once a progress bar is shown, setOnlyAlertOnce keeps repeated updates from alerting
        // again.
        if (progress != null) {
            builder.setProgress(100, progress, false).setOnlyAlertOnce(true)
        }
        return builder.build()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope cancels an unfinished render coroutine along with it.
        scope.cancel()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * These action and extra names are the contract between callers, receivers of the broadcasts
     * and this service.
     */
    companion object {
        private const val TAG = "SequenceRenderService"
        const val ACTION_START    = "com.telsarel.ai.app.sequence.action.START"
        const val ACTION_PROGRESS = "com.telsarel.ai.app.sequence.action.PROGRESS"
        const val ACTION_DONE     = "com.telsarel.ai.app.sequence.action.DONE"
        const val ACTION_FAIL     = "com.telsarel.ai.app.sequence.action.FAIL"

        const val EXTRA_CLIP_PATHS   = "clip_paths"
        const val EXTRA_CLIP_TYPES   = "clip_types"
        const val EXTRA_TASK_ID      = "task_id"
        const val EXTRA_TEMPLATE     = "template"
        const val EXTRA_BGM_PATH     = "bgm_path"
        const val EXTRA_PROGRESS     = "progress"
        const val EXTRA_STATUS       = "status"
        const val EXTRA_MSG          = "msg"

        private const val CHANNEL_ID = "sequence_edit_render"
        private const val NOTIFICATION_ID = 9002
        private const val BGM_VOLUME = 0.30
    }
}
