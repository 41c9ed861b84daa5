/*
 * The video slicer; its log tag is private to this file.
 */
package com.telsarel.ai.app.library.logic

import android.os.Build
import android.util.Log
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFprobeKit
import com.telsarel.ai.app.library.LibraryRepository
import com.telsarel.ai.app.library.data.DedupOptions
import com.telsarel.ai.app.library.data.SoundMode
import java.io.File

private const val TAG = "VideoSlicer"

/**
 * 视频切片器。
 *
 * 走 `ffmpeg-kit` 真实切片。每个切片输出到指定目录，文件名为
 * `slice_<prefix>_<idx>.mp4`。如果指定了 dedup 选项，则在切片后再跑一遍 ffmpeg
 * (`-vf <filter>`) 输出到 `slice_<prefix>_<idx>_dedup.mp4`，slicePaths 指向去重后的文件。
 */
object VideoSlicer {

    // ─── 诊断：对象初始化时跑一次 ─────────────────────────────
    init {
        // This runs once per process, on the first access to VideoSlicer.
        Log.e("VideoSlicer", "========== VideoSlicer INIT START ==========")

        // 1. 设备架构信息
        Log.e("VideoSlicer", "  OS: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")
        Log.e("VideoSlicer", "  Device: ${Build.MANUFACTURER} ${Build.MODEL} (${Build.PRODUCT})")
        Log.e("VideoSlicer", "  Arch: ${Build.SUPPORTED_ABIS.joinToString()}")
        Log.e("VideoSlicer", "  CPU ABI primary: ${System.getProperty("os.arch")}")

        // 2. ffmpeg-kit 版本
        try {
            Log.e("VideoSlicer", "  ffmpeg-kit version: ${FFmpegKitConfig.getVersion()}")
        } catch (t: Throwable) {
            Log.e("VideoSlicer", "  ffmpeg-kit version 获取失败: ${t.message}", t)
        }

        // 3. 重置日志/统计回调；传 null 失败时改用空回调
        try {
            // Passing null switches off the callbacks. If that throws, no-op lambdas are
            // registered instead.
            FFmpegKitConfig.enableLogCallback(null)
            FFmpegKitConfig.enableStatisticsCallback(null)
        } catch (t: Throwable) {
            Log.w("VideoSlicer", "FFmpegKitConfig enableLogCallback(null) 失败, 用空 lambda 兜底: ${t.message}")
            FFmpegKitConfig.enableLogCallback { /* 空操作 */ }
            FFmpegKitConfig.enableStatisticsCallback { /* 空操作 */ }
        }

        Log.e("VideoSlicer", "========== VideoSlicer INIT END ==========")
    }

    data class SliceResult(
        val slicePaths: List<String>,
        val durationMs: Long,
    )

    /**
     * 把视频切成 [sliceSeconds] 秒的片段，每个切片可选附带指定去重滤镜。
     *
     * - [outputDir]：切片输出目录
     * - [slicePrefix]：文件名前缀（默认 v1），文件名为 `slice_${prefix}_${idx}.mp4`
     * - [libraryId] + [repo]：每切完一段就更新 Room 中的 `sliced_count`
     * - [onProgress]：每切完一段回调 (已完成数, 总数)
     *
     * 内部流程抛出的异常会先记日志再原样抛出。
     */
    suspend fun sliceWithDedup(
        input: String,
        sliceSeconds: Int,
        dedup: DedupOptions,
        soundMode: SoundMode = SoundMode.MUTE_ONLY,
        outputDir: String,
        libraryId: Long,
        repo: LibraryRepository,
        slicePrefix: String = "v1",
        onProgress: (done: Int, total: Int) -> Unit = { _, _ -> },
    ): SliceResult {
        Log.e("VideoSlicer", "[VideoSlicer] ENTER sliceWithDedup  input=$input  sliceSeconds=$sliceSeconds  outputDir=$outputDir")
        // The caught Throwable is rethrown unchanged, so coroutine cancellation still propagates,
        // though it is also logged as FATAL.
        return try {
            sliceWithDedupInternal(input, sliceSeconds, dedup, soundMode, outputDir, libraryId, repo, slicePrefix, onProgress)
        } catch (t: Throwable) {
            Log.e("VideoSlicer", "[VideoSlicer] FATAL: 切镜流程抛出异常: ${t.javaClass.name}: ${t.message}", t)
            Log.e("VideoSlicer", "[VideoSlicer] FATAL: 堆栈: ", t)
            throw t
        }
    }

    /**
     * 切片主流程的内部实现，由 [sliceWithDedup] 的 try-catch 包裹记录异常。
     */
    private suspend fun sliceWithDedupInternal(
        input: String,
        sliceSeconds: Int,
        dedup: DedupOptions,
        soundMode: SoundMode,
        outputDir: String,
        libraryId: Long,
        repo: LibraryRepository,
        slicePrefix: String,
        onProgress: (done: Int, total: Int) -> Unit,
    ): SliceResult {
        val out = File(outputDir).apply { mkdirs() }
        val filter = dedup.filterString()
        Log.e("VideoSlicer", "[VideoSlicer] 调用 probeDurationSeconds, input=$input")
        val inputFile = File(input)
        Log.e("VideoSlicer", "[VideoSlicer] input file exists=${inputFile.exists()} size=${if (inputFile.exists()) inputFile.length() else -1}")
        val durationSec = probeDurationSeconds(input)
        Log.e("VideoSlicer", "[VideoSlicer] probeDurationSeconds 返回: $durationSec 秒")
        // The whole-second duration is divided by sliceSeconds and rounded down, so the tail is
        // dropped: 95.8 s probes as 95, and with 10-second slices that gives 9 slices, leaving the
        // last 5 s unsliced. A sliceSeconds of zero throws ArithmeticException here, and a
        // negative value gives a total below one.
        val total = (durationSec / sliceSeconds).toInt()
        Log.e("VideoSlicer", "[VideoSlicer] totalSlices=$total (durationSec=$durationSec / sliceSeconds=$sliceSeconds)")
        // Returns before Room or onProgress is touched, and reports durationMs as 0 even when the
        // probed duration is not zero.
        if (total <= 0) {
            return SliceResult(emptyList(), 0L)
        }

        // 开始切片前：清零进度
        repo.resetSlicedCount(libraryId)
        // Runs after the reset, so the first onProgress and Room both show 0 of total.
        repo.updateTotalSlices(libraryId, total)
        Log.e("VideoSlicer", "[VideoSlicer] 已写入 Room: total_slices=$total, sliced_count=0")
        onProgress(0, total)

        Log.e("VideoSlicer", "[VideoSlicer 切镜] START  totalSlices=$total  durationSec=$durationSec")
        val paths = mutableListOf<String>()

        // 校验 slicePrefix：非空、不超过 16 个字符、只含 [a-zA-Z0-9_]
        require(slicePrefix.isNotEmpty()) {
            "slicePrefix 不能为空, 当前: '$slicePrefix'"
        }
        require(slicePrefix.length <= 16) {
            "slicePrefix 长度不能超过 16, 当前: $slicePrefix (${slicePrefix.length})"
        }
        // The prefix goes into file names and into quoted ffmpeg arguments, so only letters,
        // digits and underscores are allowed. These checks run after the Room writes above.
        require(slicePrefix.matches(Regex("[a-zA-Z0-9_]+"))) {
            "slicePrefix 必须是 [a-zA-Z0-9_]+ 格式, 当前: $slicePrefix"
        }

        for (idx in 0 until total) {
            // For example, idx 3 with 10-second slices gives -ss 30 -t 10.
            val startSec = idx * sliceSeconds
            val out1 = File(out, "slice_${slicePrefix}_${idx}.mp4")

            // 1) 切片（带音频策略），-hwaccel none 禁用硬件解码
            //
            // **三档降级**：
            // - 主策略：libx264 ultrafast + -pix_fmt yuv420p
            // - 降级1：外加 -vf scale=trunc(iw/2)*2:trunc(ih/2)*2 强制偶数宽高，libx264
            // - 降级2：同样 scale，改用 mpeg4 编码 (-q:v 5)
            //
            // 任何一档成功即返回。
            val audioOpts = SoundMode.toFfmpegArgs(soundMode)
            val audioPart = when {
                !audioOpts.includeAudio -> "-an"
                audioOpts.audioFilterChain != null ->
                    "-af \"${audioOpts.audioFilterChain}\" -c:a aac -b:a 128k"
                else -> "-c:a aac -b:a 128k"
            }
            // -ss placed before -i seeks on the input. -y overwrites a slice left by an earlier
            // run. The double quotes keep paths with spaces as one argument.
            val cmdPrimary = "-y -hwaccel none -ss $startSec -i \"$input\" -t $sliceSeconds " +
                "-c:v libx264 -preset ultrafast -crf 23 " +
                "$audioPart " +
                "-avoid_negative_ts make_zero -pix_fmt yuv420p " +
                "\"${out1.absolutePath}\""
            // Rounds odd dimensions down to even, for example 1081x721 to 1080x720, because
            // libx264 needs even sizes for 4:2:0 output.
            val cmdFallback1 = "-y -hwaccel none -ss $startSec -i \"$input\" -t $sliceSeconds " +
                "-vf \"scale=trunc(iw/2)*2:trunc(ih/2)*2\" " +
                "-c:v libx264 -preset ultrafast -crf 23 " +
                "$audioPart " +
                "-avoid_negative_ts make_zero " +
                "\"${out1.absolutePath}\""
            val cmdFallback2 = "-y -hwaccel none -ss $startSec -i \"$input\" -t $sliceSeconds " +
                "-vf \"scale=trunc(iw/2)*2:trunc(ih/2)*2\" " +
                "-c:v mpeg4 -q:v 5 " +
                "$audioPart " +
                "-avoid_negative_ts make_zero -pix_fmt yuv420p " +
                "\"${out1.absolutePath}\""
            Log.i(TAG, "切第 $idx 段: start=${startSec}s, soundMode=$soundMode, out=${out1.absolutePath}")
            runFfmpegWithFallback(cmdPrimary, cmdFallback1, cmdFallback2, out1.absolutePath)

            // 2) 去重（如果开启滤镜）
            val finalPath = if (filter != null) {
                val out2 = File(out, "slice_${slicePrefix}_${idx}_dedup.mp4")
                // The scale runs after the dedup filter, so any size the filter produces is
                // rounded to even before encoding.
                val dedupFilter = "$filter,scale='trunc(iw/2)*2':'trunc(ih/2)*2'"
                val cmdDedupPrimary = "-y -hwaccel none -i \"${out1.absolutePath}\" " +
                    "-vf \"$dedupFilter\" " +
                    "-c:v libx264 -preset ultrafast -crf 23 " +
                    "-c:a aac -b:a 128k " +
                    "-pix_fmt yuv420p " +
                    "\"${out2.absolutePath}\""
                // 去重滤镜已含 scale 兜底，降级档只去掉 -pix_fmt，不设第三档
                val cmdDedupFallback = "-y -hwaccel none -i \"${out1.absolutePath}\" " +
                    "-vf \"$dedupFilter\" " +
                    "-c:v libx264 -preset ultrafast -crf 23 " +
                    "-c:a aac -b:a 128k " +
                    "\"${out2.absolutePath}\""
                runFfmpegWithFallback(cmdDedupPrimary, cmdDedupFallback, null, out2.absolutePath)
                out2.absolutePath
            } else out1.absolutePath

            // The plain slice out1 stays on disk next to the _dedup file. Only the path that is
            // added here is returned.
            paths.add(finalPath)

            // 每切片完成 → 更新进度（Room + callback），让 UI 进度条跟实际切片进度同步
            val done = idx + 1
            // The callback fires before the Room update. The last call is always (total, total).
            onProgress(done, total)
            // 每 5 块或首/末块 log 一次
            if (done % 5 == 0 || done == 1 || done == total) {
                Log.i(TAG, "[VideoSlicer] 切镜进度: libraryId=$libraryId 段 $done/$total")
            }
            repo.updateSlicedCount(libraryId, done)
        }

        Log.e("VideoSlicer", "[VideoSlicer 切镜] DONE   finished=${paths.size}/$total")
        // 完成后归位 0，UI 不再显示旧进度
        repo.resetSlicedCount(libraryId)
        // durationMs is built from the truncated seconds, so 95.8 s is reported as 95000.
        return SliceResult(paths, durationSec * 1000L)
    }

    private fun probeDurationSeconds(input: String): Long {
        Log.e("VideoSlicer", "[VideoSlicer] probeDurationSeconds START  input=$input")
        val session = try {
            FFprobeKit.getMediaInformation(input)
        } catch (t: Throwable) {
            Log.e("VideoSlicer", "[VideoSlicer] probeDurationSeconds JNI 异常: ${t.javaClass.name}: ${t.message}", t)
            throw t
        }
        Log.e("VideoSlicer", "[VideoSlicer] probeDurationSeconds 拿到 session  returnCode=${session.returnCode}")
        // Keeps only log lines containing "Error", "error" or "failed", joins them with " | " and
        // cuts the result to 200 characters.
        if (!session.returnCode.isValueSuccess()) {
            // 失败时把日志中含错误字样的行写入异常消息；没有则只写返回码
            val errorSummary = session.allLogsAsString
                .lineSequence()
                .filter { it.contains("Error") || it.contains("error") || it.contains("failed") }
                .joinToString(" | ")
                .take(200)
            val msg = if (errorSummary.isNotBlank()) {
                "ffprobe 失败: $errorSummary"
            } else {
                "ffprobe 失败: 返回码 ${session.returnCode}"
            }
            throw RuntimeException(msg)
        }
        val mediaInfo = session.mediaInformation
            ?: throw RuntimeException(
                "ffprobe 返回空 MediaInformation, 文件可能损坏: $input",
            )
        // With an explicit String type, a null platform value throws at this line.
        val durStr: String = mediaInfo.duration
        val durationSec = durStr.toDoubleOrNull()
            ?: throw RuntimeException(
                "ffprobe duration 解析失败: $durStr",
            )
        Log.i(TAG, "probeDurationSeconds: $input → ${durationSec}s")
        // toLong truncates toward zero, so 95.8 becomes 95.
        return durationSec.toLong()
    }

    /**
     * 执行 FFmpeg 命令并检查返回码。失败抛 [RuntimeException]，消息包含
     * stderr 的前 80 个字符。
     */
    private fun runFfmpeg(cmd: String) {
        // Inserts -loglevel error before the first " -i ", so it lands among the leading options.
        // A command without " -i " gets it prepended instead.
        val cmdSafe = if (cmd.contains(" -i ")) {
            cmd.replaceFirst(" -i ", " -loglevel error -i ", ignoreCase = false)
        } else {
            "-loglevel error $cmd"
        }
        Log.e("VideoSlicer", "[FFMPEG_BEGIN] $cmdSafe")
        val session = try {
            FFmpegKit.execute(cmdSafe)
        } catch (t: Throwable) {
            // catch 后改抛 RuntimeException
            Log.e("VideoSlicer", "[FFMPEG_JNI_FATAL] FFmpegKit.execute 异常: ${t.javaClass.name}: ${t.message}", t)
            // Every Throwable, Errors included, becomes a RuntimeException that keeps the original
            // as its cause.
            throw RuntimeException("FFmpegKit.execute JNI 异常: ${t.javaClass.simpleName}: ${t.message}", t)
        }
        // 执行失败时读取完整日志
        if (!session.returnCode.isValueSuccess()) {
            val stderr = session.allLogsAsString ?: "(空日志)"
            Log.e("VideoSlicer", "[FFMPEG_FAIL] rc=${session.returnCode}, stderr (${stderr.length} chars): $stderr")
            Log.e("VideoSlicer", "[FFMPEG_FAIL_CMD] $cmdSafe")
            // Only the first 80 characters go into the message. The full log is written above.
            throw RuntimeException("ffmpeg 失败: ${stderr.take(80)}")
        } else {
            Log.e("VideoSlicer", "[FFMPEG_OK] rc=${session.returnCode}, duration ok")
        }
    }

    /**
     * 依次执行 primary / fallback1 / fallback2（为 null 的跳过），任一档成功即返回。
     *
     * 中间档失败只 log warn；全部失败时抛 [RuntimeException]，消息以
     * `ffmpeg 切片失败` 开头，附最后一档错误信息的前 80 个字符。
     */
    private fun runFfmpegWithFallback(
        primary: String,
        fallback1: String,
        fallback2: String?,
        outputFile: String,
    ) {
        // null tiers are dropped before counting, so a null fallback2 means only PRIMARY and
        // FALLBACK1 are tried.
        val candidates = listOf(primary, fallback1, fallback2).filterNotNull()
        var tier = 0
        var lastErrMsg = ""
        for (cmd in candidates) {
            tier++
            val tierTag = when (tier) {
                1 -> "PRIMARY"
                2 -> "FALLBACK1"
                else -> "FALLBACK2"
            }
            try {
                runFfmpeg(cmd)
                if (tier > 1) {
                    // 降级成功，log warn 标明本段走了降级路径
                    Log.w(TAG, "[FFMPEG_FALLBACK_OK] 第 $tier 档降级成功: $tierTag → $outputFile")
                }
                return
            } catch (e: Throwable) {
                // 保留最后一档错误信息供最终抛出；中间档失败只 log warn 不抛
                lastErrMsg = e.message?.take(80) ?: ""
                Log.w(TAG, "[FFMPEG_FALLBACK_FAIL] $tierTag 失败: $lastErrMsg, 尝试下一档...")
            }
        }
        // 所有档全失败：抛 RuntimeException，消息以 `ffmpeg 切片失败` 开头便于 grep。
        Log.e(TAG, "[FFMPEG_ALL_FAIL] 3 档降级全部失败, output=$outputFile")
        throw RuntimeException("ffmpeg 切片失败 (已尝试 3 档降级): $lastErrMsg")
    }
}
