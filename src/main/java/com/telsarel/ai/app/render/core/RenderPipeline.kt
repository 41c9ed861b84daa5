/*
 * Runs one video render task through a fixed chain of ffmpeg stages and publishes its progress as
 * a StateFlow. start and resumeFrom choose the entry status and call runFrom, which moves through
 * probe, slice, concat, mix, transcode and optional subtitle steps. Each step returns a copy of
 * the task whose status decides which later step runs. Steps hand files to each other inside the
 * task's output directory: slices feed the concat list, the concat output feeds the mix file, and
 * the mix file feeds transcode and then subtitle burning. Stage results go through publish, so a
 * cancel between stages becomes an FFmpegExecException that runFrom answers with the cancelled
 * task.
 */
package com.telsarel.ai.app.render.core

import com.telsarel.ai.app.render.config.isNullOrEmpty
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 生产级渲染管线调度入口
 *
 * 状态机：
 *   PENDING → PROBING → SLICING → CONCATING →
 *   MIXING → TRANSCODE → [SUBTITLE] → FINALIZED
 */
@Singleton
class RenderPipeline @Inject constructor(
    private val engine: FFmpegEngineWrapper,
    private val probe: MediaProbeWrapper,
    private val composer: SliceComposer
) {
    /**
     * Holds the single published task for this singleton. It is null until start or resumeFrom
     * runs, and publish, cancel and the failure path in runFrom all write it.
     */
    private val _task = MutableStateFlow<RenderTask?>(null)
    val task: StateFlow<RenderTask?> = _task.asStateFlow()

    /**
     * Creates the output directory first because later steps write slices, lists and media files
     * under it. PROBING is published before running so cancel has a task to mark.
     */
    suspend fun start(task: RenderTask): RenderTask {
        File(task.outputDir).mkdirs()
        _task.value = task.withStatus(RenderTask.Status.PROBING)
        return runFrom(task, RenderTask.Status.PROBING)
    }

    /**
     * Example: lastCompletedStage MIXING maps to TRANSCODE, so runFrom skips probe, slice, concat
     * and mix and starts at transcode.
     */
    suspend fun resumeFrom(task: RenderTask, lastCompletedStage: RenderTask.Status): RenderTask {
        val next = nextStageAfter(lastCompletedStage)
        val current = task.withStatus(next)
        _task.value = current
        return runFrom(current, next)
    }

    fun cancel() {
        // Only the published task changes. If nothing has been started, the value stays null.
        // It is CANCELLED before ffmpeg is stopped, so the failing command finds it so.
        _task.value = _task.value?.copy(
            status = RenderTask.Status.CANCELLED,
            lastError = "用户取消",
            finishedAt = System.currentTimeMillis()
        )
        engine.cancel()
    }

    /**
     * Each if tests the status left by the step before it, so a single pass runs from the entry
     * status to the end. Only FFmpegExecException is caught here; any other exception reaches the
     * caller without a FAILED status being published.
     */
    private suspend fun runFrom(
        task: RenderTask,
        from: RenderTask.Status
    ): RenderTask {
        var current = if (from == RenderTask.Status.PENDING) {
            task.withStatus(RenderTask.Status.PROBING)
        } else task

        try {
            // ===== 1. PROBING =====
            if (from == RenderTask.Status.PROBING) {
                // Probing runs only when entry is PROBING exactly. Later entries are picked up by
                // the status checks below.
                current = doProbe(current)
                publish(current)
            }

            // ===== 2. SLICING =====
            if (current.status == RenderTask.Status.SLICING) {
                current = doSlice(current)
                publish(current)
            }

            // ===== 3. CONCATING =====
            if (current.status == RenderTask.Status.CONCATING) {
                current = doConcat(current)
                publish(current)
            }

            // ===== 4. MIXING =====
            if (current.status == RenderTask.Status.MIXING) {
                android.util.Log.i("RenderPipeline", "进入 doMix, current.taskId=${current.taskId}")
                android.util.Log.i("RenderPipeline", "  current.outputConcatPath()=${current.outputConcatPath()} exists=${java.io.File(current.outputConcatPath()).exists()}")
                current = doMix(current)
                publish(current)
            }

            // ===== 5. TRANSCODE =====
            if (current.status == RenderTask.Status.TRANSCODE) {
                current = doTranscode(current)
                publish(current)
            }

            // ===== 6. SUBTITLE（可选） =====
            if (current.status == RenderTask.Status.TRANSCODE && current.config.enableSubtitle) {
                current = doSubtitle(current)
                publish(current)
            }

            // ===== 7. FINALIZED =====
            if (current.status == RenderTask.Status.SUBTITLE || (
                    !current.config.enableSubtitle && current.status == RenderTask.Status.TRANSCODE)
            ) {
                // FINALIZED is reached from SUBTITLE, or from TRANSCODE when subtitles are off.
                // Any other status is published unchanged by the else branch.
                current = current.withStatus(RenderTask.Status.FINALIZED).copy(
                    finishedAt = System.currentTimeMillis()
                )
                publish(current)
            } else {
                publish(current)
            }
            return current
        } catch (e: FFmpegExecException) {
            // publish throws on a cancelled task, and so does a command stopped by cancel. In that
            // case the CANCELLED task is returned as-is, so it is not overwritten with FAILED.
            _task.value?.takeIf { it.status == RenderTask.Status.CANCELLED }?.let { return it }
            current = current.withStatus(RenderTask.Status.FAILED).copy(
                lastError = e.message,
                finishedAt = System.currentTimeMillis()
            )
            _task.value = current
            return current
        }
    }

    /**
     * Compare-and-set loop: it retries if another thread changed the value between the read and
     * the write. A cancel that lands first is never replaced; it is turned into an exception.
     */
    private fun publish(t: RenderTask) {
        while (true) {
            val prev = _task.value
            if (prev?.status == RenderTask.Status.CANCELLED) throw FFmpegExecException("用户取消")
            if (_task.compareAndSet(prev, t)) return
        }
    }

    // -------- 阶段实现 ----------

    private suspend fun doProbe(task: RenderTask): RenderTask {
        val durations = task.materialLocalPaths.values.map { probe.getDurationMs(it) }
        val encoder = HardwareProbe.pickEncoder(
            task.deviceTier, task.config.template.width, task.config.template.height
        )
        // Probing always hands off to SLICING.
        return task.withStatus(RenderTask.Status.SLICING)
    }

    private suspend fun doSlice(task: RenderTask): RenderTask {
        val outDir = "${task.outputDir}/slices"
        File(outDir).mkdirs()
        val sources = task.materialLocalPaths.values.toList()
        // Durations are probed again here, one per material and in the same order as sources, for
        // the slice planner.
        val durations = task.materialLocalPaths.values.map { probe.getDurationMs(it) }
        val plan = composer.planSlices(sources, durations, outDir)

        android.util.Log.i("RenderPipeline", "doSlice: plan.slices=${plan.slices.size}, sliceDir=$outDir, materials=${task.materialLocalPaths.values.toList()}")

        for (slice in plan.slices) {
            // Each planned slice is cut with a fixed 5-second length, starting at its own start
            // second and numbered by its global index across all sources.
            val cmd = FFmpegCommandBuilder.sliceVideo(
                input = slice.input,
                outputDir = outDir,
                sliceIndex = slice.sliceIndexGlobal,
                sliceSeconds = 5,
                start = slice.startSecond
            )
            engine.executeOrThrow(cmd)
        }
        return task.withStatus(RenderTask.Status.CONCATING)
    }

    private suspend fun doConcat(task: RenderTask): RenderTask {
        android.util.Log.i("RenderPipeline", "doConcat: task.config.durationSec=${task.config.durationSec} bucketPlan.size=${task.bucketPlan?.size}")

        val slicesDir = "${task.outputDir}/slices"

        if (task.bucketPlan != null) {
            File(slicesDir).mkdirs()
        } else {
            File(slicesDir).mkdirs()
        }

        val slicePaths: List<String>
        // A bucket plan is an explicit list of slice paths. Without one, any slice_*.mp4 file in
        // the slices directory is used, and planConcatOrder below sets the final order.
        if (task.bucketPlan != null) {
            // 每个 bucketPlan 条目都必须存在，否则立即失败
            val missing = task.bucketPlan.filter { !java.io.File(it).exists() }
            if (missing.isNotEmpty()) {
                throw FFmpegExecException(
                    "切片文件缺失 ${missing.size} 个, 请重新上传/切镜: ${missing.first().take(120)}"
                )
            }
            slicePaths = task.bucketPlan
        } else {
            slicePaths = File(slicesDir).listFiles { f -> f.name.startsWith("slice_") && f.name.endsWith(".mp4") }
                ?.map { it.absolutePath } ?: emptyList()
            if (slicePaths.isEmpty()) throw FFmpegExecException("切片目录为空, 无法拼接")
        }

        // null 表示硬切无转场
        val transitionEffect = task.config.transitionType
        android.util.Log.i("RenderPipeline", "[doConcat] transitionType=${task.config.transitionType} → effective=$transitionEffect")
        // Crossfade length is half a slice, clamped to 0.5–0.8 s. Example: sliceSeconds 1 gives
        // 0.5, sliceSeconds 2 gives 1.0, which is clamped to 0.8.
        val accept = (task.sliceSeconds * 0.5).coerceIn(0.5, 0.8)
        // Example: durationSec 30 gives 30000 ms of footage to cover.
        val totalNeeded = task.config.durationSec * 1000L // SliceComposer 使用 ms 单位
        // The crossfade length is passed only when a transition is set, and 0.0 for hard cuts, so
        // the planner can account for overlap time.
        val plan = composer.planConcatOrder(
            slicePaths.map { SliceComposer.PlannedSlice(it, 0, 0, 0, it) },
            totalNeeded, task.sliceSeconds, if (transitionEffect != null) accept else 0.0
        )
        // The list file is always written, but only the hard-cut branch below reads it; the xfade
        // branches take the ordered paths directly.
        val txtPath = File(slicesDir, "concat.txt").absolutePath
        File(txtPath).writeText(composer.renderConcatList(plan.order))

        // Batched tasks write a concat file named by batch id and index; other tasks use the
        // task's standard concat path.
        val output = if (task.batchId != null) {
            "${task.outputDir}/concat_${task.batchId}_${task.batchIndex}.mp4"
        } else {
            task.outputConcatPath()
        }
        val filterChain = task.config.filterChain
        val inputPaths = plan.order.map { it.outputPath }
        // Target width, height and fps are passed only with a bucket plan, whose slices may differ
        // in format. Otherwise null leaves the inputs as they are.
        val cmd = when {
            // 有转场 + 有滤镜：仅转场拼接，滤镜在 transcode 阶段应用
            transitionEffect != null && !filterChain.isNullOrEmpty() -> FFmpegCommandBuilder.xfadeConcatOnly(
                inputPaths,
                transitionEffect,
                task.sliceSeconds,
                output,
                accept,
                targetWidth = if (task.bucketPlan != null) task.config.template.width else null,
                targetHeight = if (task.bucketPlan != null) task.config.template.height else null,
                fps = if (task.bucketPlan != null) task.config.fps else null
            )
            // 有转场 + 无滤镜：转场拼接
            transitionEffect != null -> {
                android.util.Log.i("RenderPipeline", "[doConcat] 走 xfadeConcat  transition=${transitionEffect.ffmpegValue}  slices=${inputPaths.size}  sliceSeconds=${task.sliceSeconds}  xfadeDuration=$accept")
                FFmpegCommandBuilder.xfadeConcat(
                    inputPaths,
                    output,
                    transitionEffect,
                    task.sliceSeconds,
                    accept,
                    targetWidth = if (task.bucketPlan != null) task.config.template.width else null,
                    targetHeight = if (task.bucketPlan != null) task.config.template.height else null,
                    fps = if (task.bucketPlan != null) task.config.fps else null
                )
            }
            else -> {
                android.util.Log.w("RenderPipeline", "[doConcat] 走 concatSlices (硬切无转场), transitionType 可能是 null, task.taskId=${task.taskId}")
                FFmpegCommandBuilder.concatSlices(txtPath, output)
            }
        }
        engine.executeOrThrow(cmd)
        android.util.Log.i("RenderPipeline", "doConcat 写入完成 outputPath=${output} exists=${java.io.File(output).exists()}")
        return task.withStatus(RenderTask.Status.MIXING)
    }

    private suspend fun doMix(task: RenderTask): RenderTask {
        val input = task.outputConcatPath()
        val output = "${task.outputDir}/mix_${task.taskId}.mp4"
        android.util.Log.i("RenderPipeline", "doMix taskId=${task.taskId} batchId=${task.batchId}")
        android.util.Log.i("RenderPipeline", "  input=$input exists=${java.io.File(input).exists()}")
        android.util.Log.i("RenderPipeline", "  output=$output")
        android.util.Log.i("RenderPipeline", "  outputDir=${task.outputDir} exists=${java.io.File(task.outputDir).exists()}")
        File(task.outputDir).mkdirs()
        val voice = task.voicePath
        // The BGM is copied into the output directory. IllegalStateException for a missing or
        // empty source is a RuntimeException too, so both it and copy failures are rewrapped for
        // runFrom's catch.
        val bgm: String? = if (task.bgmPath != null) {
            try {
                copyAssetToCache(task.bgmPath, "${task.outputDir}/bgm.mp3")
            } catch (e: RuntimeException) {
                throw FFmpegExecException(e.message ?: e.toString())
            }
        } else null

        // Milliseconds converted to seconds. Example: 12500 ms gives 12.5, and no voice gives 0.0.
        val voiceDuration = if (voice.isNullOrBlank()) 0.0 else (MediaProbe.getDurationMs(voice) / 1000.0)

        // BGM 作为人声时查询其实际时长
        val bgmDuration = if (task.bgmIsVoice && !bgm.isNullOrBlank()) {
            // Only used when the BGM stands in for the voice; then it is stretched to the target
            // like a voice track.
            MediaProbe.getDurationMs(bgm) / 1000.0
        } else 0.0

        // The mixed file is named by task id, and doTranscode builds the same path to read it.
        val cmd = FFmpegCommandBuilder.mixAudio(
            videoInput = input,
            voicePath = voice,
            voiceVolume = task.config.voiceVolume,
            bgmPath = bgm,
            bgmVolume = task.config.bgmVolume,
            targetDurationSec = task.config.durationSec,
            output = output,
            stretchVoiceToTarget = voice != null,
            voiceDurationSec = voiceDuration,
            stretchBgmToTarget = task.bgmIsVoice,
            bgmDurationSec = bgmDuration
        )
        android.util.Log.i("RenderPipeline", "doMix 命令: $cmd")
        engine.executeOrThrow(cmd)
        return task.withStatus(RenderTask.Status.TRANSCODE)
    }

    private suspend fun doTranscode(task: RenderTask): RenderTask {
        val input = "${task.outputDir}/mix_${task.taskId}.mp4"
        val output = task.outputTranscodePath()
        val tier = task.deviceTier
        // The codec is always software x264 here; the device tier only supplies the resolution cap
        // and preset.
        val codec = Codec.SOFTWARE_X264
        // The template size is scaled so its longer side fits the tier's maxWidth.
        val (tW, tH) = fitResolution(task.config.template.width, task.config.template.height, tier.maxWidth)
        // 滤镜注入：若有 filterChain，先应用滤镜生成临时文件，再转码
        val effectiveInput: String
        val filterChain = task.config.filterChain
        // With a non-empty filter chain an extra ffmpeg pass writes filtered_<taskId>.mp4, and
        // that file, not the mix, is transcoded.
        if (filterChain != null && filterChain.isNotEmpty()) {
            val filtered = "${task.outputDir}/filtered_${task.taskId}.mp4"
            val filterCmd = FFmpegCommandBuilder.applyFilter(input, filterChain, filtered)
            engine.executeOrThrow(filterCmd)
            effectiveInput = filtered
        } else {
            effectiveInput = input
        }
        val cmd = FFmpegCommandBuilder.transcode(
            effectiveInput, output, tW, tH, task.config.fps, task.config.bitrate, codec, tier.ffmpegPreset
        )
        engine.executeOrThrow(cmd)
        // The status stays TRANSCODE so runFrom decides next between subtitle and finalize.
        return task.withStatus(RenderTask.Status.TRANSCODE)
    }

    /**
     * Scales both sides by one ratio, then rounds each down to an even number (minimum 2).
     * Example: 1000x750 with maxEdge 500 gives ratio 0.5, 500x375, then 500x374. Sizes already
     * within maxEdge are returned unchanged, even if odd.
     */
    private fun fitResolution(srcW: Int, srcH: Int, maxEdge: Int): Pair<Int, Int> {
        val maxSide = maxOf(srcW, srcH)
        if (maxSide <= maxEdge) return srcW to srcH
        val ratio = maxEdge.toDouble() / maxSide
        val nw = (srcW * ratio).toInt(); val nh = (srcH * ratio).toInt()
        return (nw - nw % 2).coerceAtLeast(2) to (nh - nh % 2).coerceAtLeast(2)
    }

    private suspend fun doSubtitle(task: RenderTask): RenderTask {
        val srt = "${task.outputDir}/subtitle.srt"
        // The subtitle is burned onto the transcoded file and written to the final path, so
        // finalize follows from SUBTITLE.
        File(srt).writeText(renderSrt(task.config.voiceText, task.config.durationSec))
        val input = task.outputTranscodePath()
        val output = task.outputFinalPath()
        val cmd = FFmpegCommandBuilder.burnSubtitle(input, srt, output, task.subtitlePositionString())
        engine.executeOrThrow(cmd)
        return task.withStatus(RenderTask.Status.SUBTITLE)
    }

    /**
     * 将 BGM 文件拷贝到目标路径，返回目标路径
     */
    private fun copyAssetToCache(assetPath: String, destPath: String): String {
        val src = java.io.File(assetPath)
        val dest = java.io.File(destPath)

        // 源文件不存在时明确报错，不静默吞掉
        if (!src.exists() || src.length() == 0L) {
            android.util.Log.e("RenderPipeline", "copyAssetToCache 失败: src 不存在或为空 $assetPath")
            throw IllegalStateException("BGM 文件不存在或为空: $assetPath")
        }

        // With the same path, opening the output stream would truncate the file before it is read,
        // so the copy is skipped.
        if (src.absolutePath == dest.absolutePath) {
            // 源目标同路径，无需拷贝
            android.util.Log.i("RenderPipeline", "copyAssetToCache 跳过同路径: $assetPath")
            return destPath
        }

        dest.parentFile?.mkdirs()
        try {
            src.inputStream().use { input ->
                dest.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            android.util.Log.i("RenderPipeline", "copyAssetToCache 成功: ${src.length()} bytes $assetPath → $destPath")
            return destPath
        } catch (e: Exception) {
            android.util.Log.e("RenderPipeline", "copyAssetToCache 失败: ${e.message}", e)
            // Wrapped as RuntimeException; doMix converts it for runFrom's catch.
            throw RuntimeException("拷贝 BGM 失败: ${e.message}", e)
        }
    }

    /**
     * Builds one SRT cue that shows the whole text from zero to durationSec. Example: 3725 gives
     * 01:02:05, so the cue is 00:00:00,000 --> 01:02:05,000.
     */
    private fun renderSrt(text: String, durationSec: Int): String {
        val h = String.format("%02d:%02d:%02d", durationSec / 3600, durationSec / 60 % 60, durationSec % 60)
        return "1\n00:00:00,000 --> $h,000\n$text\n"
    }

    /**
     * Maps a completed stage to the stage to resume at. Any status not listed restarts from
     * PROBING.
     */
    private fun nextStageAfter(last: RenderTask.Status): RenderTask.Status = when (last) {
        RenderTask.Status.PENDING -> RenderTask.Status.PROBING
        RenderTask.Status.PROBING -> RenderTask.Status.SLICING
        RenderTask.Status.SLICING -> RenderTask.Status.CONCATING
        RenderTask.Status.CONCATING -> RenderTask.Status.MIXING
        RenderTask.Status.MIXING -> RenderTask.Status.TRANSCODE
        // TRANSCODE maps to itself, so resuming after transcode runs the transcode again before
        // subtitle or finalize.
        RenderTask.Status.TRANSCODE -> RenderTask.Status.TRANSCODE
        // After SUBTITLE, runFrom gets FINALIZED; no stage check matches it, and it is published
        // unchanged.
        RenderTask.Status.SUBTITLE -> RenderTask.Status.FINALIZED
        else -> RenderTask.Status.PROBING
    }
}
