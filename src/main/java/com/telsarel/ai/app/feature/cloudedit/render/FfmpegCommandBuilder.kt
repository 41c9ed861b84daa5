/*
 * Turns a set of ProcessOption choices into an FFmpeg argument array that re-encodes one input
 * file into one output file. Callers call apply once per option, which only records filter strings
 * and flags, and then call build, which reorders and merges them into one video chain and one
 * audio chain. build picks plain -vf/-af arguments, or a -filter_complex graph when
 * picture-in-picture or generated noise with kept audio is involved. The video is always encoded
 * with libx264 in yuv420p, with AAC audio unless audio removal was requested.
 */
package com.telsarel.ai.app.feature.cloudedit.render

import android.util.Log
import com.telsarel.ai.app.feature.cloudedit.ProcessOption

/**
 * Stateful: build also appends trim filters to the shared lists, so state from one build carries
 * into any later build on the same instance.
 */
class FfmpegCommandBuilder {
    /**
     * Video filter strings in apply order; build pulls out every entry starting with "scale=" and
     * keeps only one of them.
     */
    private val videoFilters = mutableListOf<String>()
    /**
     * Audio filter strings; build merges all atempo entries and treats the aevalsrc entry as a
     * source rather than a filter.
     */
    private val audioFilters = mutableListOf<String>()
    /**
     * Set by AUTO_TRIM; build turns it into trim/atrim filters that cut 0.2 s.
     */
    private var autoTrimRequested = false
    /**
     * When set, build emits -an, skips any -af or audio map, and leaves the noise generator out of
     * the graph.
     */
    private var removeAudio = false
    private var echoRequested = false
    /**
     * Lets build allow a lanczos even-size scale and, with several scale filters, drop the
     * aspect-preserving 1080p one.
     */
    private var highQualityRequested = false
    /**
     * Forces the filter_complex path, because the overlay needs the video split into two streams.
     */
    private var pipRequested = false

    /**
     * Flag-only options are idempotent, but applying a filter option twice adds its filter twice;
     * options not listed here are ignored.
     */
    fun apply(option: ProcessOption) {
        when (option) {
            ProcessOption.HIGH_QUALITY -> {
                highQualityRequested = true
                videoFilters.add("eq=saturation=1.05")
            }
            ProcessOption.PICTURE_IN_PICTURE -> {
                // PiP 需走 filter_complex，在 build 中单独处理
                pipRequested = true
            }
            // Each side is capped at 1920 and rounded down to even; the string contains trunc, so
            // build accepts it as the final scale.
            ProcessOption.RESOLUTION_1080P -> {
                // 保持原始宽高比，长边不超过 1920
                videoFilters.add("scale=w='trunc(if(gte(iw,1920),1920,iw)/2)*2':h='trunc(if(gte(ih,1920),1920,ih)/2)*2':force_original_aspect_ratio=decrease:flags=lanczos")
            }
            ProcessOption.EDGE_BLEND -> videoFilters.add("fade=t=in:st=0:d=0.15:color=black")
            ProcessOption.MIRROR -> videoFilters.add("hflip")
            // This string begins with "rotate=", so build files it under other filters and its
            // inner scale survives the single-scale rule.
            ProcessOption.ROTATE_MICRO -> {
                // 微旋 2°：用 rotate，c=black@0（透明填充边角），再放大并裁剪去除边角
                videoFilters.add("rotate=2*PI/180:c=black@0,scale=trunc(iw*1.08/2)*2:trunc(ih*1.08/2)*2,crop=trunc(iw*0.92/2)*2:trunc(ih*0.92/2)*2")
            }
            // Starts with "scale=", so it competes with the 1080p scale in build, and the one
            // applied last wins unless HIGH_QUALITY removes the 1080p one.
            ProcessOption.SCALE_MICRO -> videoFilters.add("scale=trunc(iw*1.05/2)*2:trunc(ih*1.05/2)*2:flags=fast_bilinear")
            ProcessOption.AUTO_FRAME -> videoFilters.add("fps=fps=24")
            // crop without x/y centres the window, keeping 95% of each side.
            ProcessOption.REMOVE_BORDER -> videoFilters.add("crop=iw*0.95:ih*0.95")
            ProcessOption.INTERFERENCE_L1 -> videoFilters.add("noise=alls=10:allf=t")
            ProcessOption.INTERFERENCE_L2 -> videoFilters.add("noise=alls=20:allf=t+u")
            ProcessOption.INTERFERENCE_L3 -> videoFilters.add("noise=alls=30:allf=t+u+a")
            ProcessOption.STATIC_BG -> videoFilters.add(
                "drawbox=x=0:y=0:w='min(iw,1920)':h='min(ih,1080)':color=red@0.1:t=fill"
            )
            // build multiplies every atempo value into one filter, so this combines with the voice
            // speed options.
            ProcessOption.TEMPO_CHANGE -> {
                audioFilters.add("atempo=1.05")
            }
            ProcessOption.COLOR_TEMP -> videoFilters.add("colorbalance=rs=0.1:bs=-0.1")
            ProcessOption.BRIGHTNESS_UP -> videoFilters.add("eq=brightness=0.05")
            ProcessOption.CONTRAST_UP -> videoFilters.add("eq=contrast=1.1")
            ProcessOption.SATURATION_UP -> videoFilters.add("eq=saturation=1.15")
            ProcessOption.SHARPEN -> videoFilters.add("unsharp=5:5:1.0")
            ProcessOption.AUTO_TRIM -> {
                autoTrimRequested = true
            }
            ProcessOption.REMOVE_AUDIO -> {
                removeAudio = true
            }
            ProcessOption.SPEED_UP_VOICE -> {
                audioFilters.add("atempo=1.2")
            }
            ProcessOption.SLOW_DOWN_VOICE -> {
                audioFilters.add("atempo=0.8")
            }
            ProcessOption.ECHO -> {
                echoRequested = true
                audioFilters.add("aecho=0.6:0.9:1000:0.3")
            }
            ProcessOption.VOLUME_UP -> {
                audioFilters.add("volume=1.05")
            }
            ProcessOption.VOLUME_DOWN -> {
                audioFilters.add("volume=0.95")
            }
            // Its presence alone switches build to filter_complex when audio is kept.
            ProcessOption.WHITE_NOISE -> {
                // aevalsrc 音源：时长在 build() 里补上，有原音频时与其混音
                audioFilters.add("aevalsrc=0.01*(2*random(0)-1)")
            }
            else -> {}
        }
    }

    /**
     * durationMs feeds the trim end and noise length, srcWidth/srcHeight only gate high quality,
     * and hasAudio matters only in the filter_complex noise branch.
     */
    fun build(inputPath: String, outputPath: String, durationMs: Long = 0, srcWidth: Int = 0, srcHeight: Int = 0, zoomScale: Float = 1.0f, hasAudio: Boolean = true): Array<String> {
        if (autoTrimRequested) {
            // Example: 10000 ms gives end=9.8, keeping 0.2 s to 9.8 s and so cutting 0.2 s at each
            // end; with durationMs 0 only the start is set.
            val total = if (durationMs > 0) (durationMs / 1000.0 - 0.2).coerceAtLeast(0.2) else null
            videoFilters.add(total?.let { "trim=start=0.2:end=$it" } ?: "trim=start=0.2")
            // Resetting timestamps after trim makes the output start at zero.
            videoFilters.add("setpts=PTS-STARTPTS")
            audioFilters.add(total?.let { "atrim=start=0.2:end=$it" } ?: "atrim=start=0.2")
            audioFilters.add("asetpts=PTS-STARTPTS")
        }

        val cmd = mutableListOf("-y", "-i", inputPath)

        // 高清：尺寸已知时仅在原始长边不超过 1920 时使用 lanczos 偶数缩放；尺寸未知时直接使用
        val canHighRes = if (highQualityRequested && srcWidth > 0 && srcHeight > 0) {
            // Example: 3840x2160 gives false, 1920x1080 gives true.
            maxOf(srcWidth, srcHeight) <= 1920
        } else {
            highQualityRequested
        }
        val highResFilter: String? = if (canHighRes) {
            "scale=trunc(iw/2)*2:trunc(ih/2)*2:flags=lanczos"
        } else {
            null
        }

        // ---- Video chain: 缩放滤镜排在其它滤镜之前 ----
        val orderedVideoFilters = mutableListOf<String>()

        // 先拿出所有 scale 滤镜
        var scaleFilters = videoFilters.filter { it.startsWith("scale=") }
        val otherFilters = videoFilters.filterNot { it.startsWith("scale=") }

        // 高清且有多个 scale、其中含 lanczos 时，移除带 force_original_aspect_ratio 的 scale
        if (highQualityRequested && scaleFilters.size > 1) {
            val hasLanczos = scaleFilters.any { it.contains("flags=lanczos") }
            if (hasLanczos) {
                // Example: HIGH_QUALITY, RESOLUTION_1080P and SCALE_MICRO leave two scale filters,
                // one with lanczos; the 1080p one is dropped and the 5% bilinear scale remains.
                scaleFilters = scaleFilters.filterNot { it.contains("force_original_aspect_ratio") }
            }
        }

        // 决定使用哪个 scale 作为最终缩放：优先用视频过滤器里最后添加的 scale
        val finalScale = when {
            scaleFilters.isNotEmpty() -> scaleFilters.last()
            // Whether or not high quality applies, a chain with no scale option still gets an
            // even-size lanczos scale.
            highResFilter != null -> highResFilter
            else -> "scale=trunc(iw/2)*2:trunc(ih/2)*2:flags=lanczos"
        }

        // 只添加一个缩放滤镜到视频链，其他 scale 过滤掉
        orderedVideoFilters.addAll(listOf(finalScale.takeIf { it.startsWith("scale=") && it.contains("trunc") } ?: "scale=trunc(iw/2)*2:trunc(ih/2)*2:flags=lanczos"))
        // 输出像素格式为 yuv420p
        orderedVideoFilters.add("format=yuv420p")
        // Final order: one scale, then format=yuv420p, then the remaining video filters in apply
        // order.
        orderedVideoFilters.addAll(otherFilters)

        if (zoomScale > 1.01f) {
            // Centre crop by zoomScale; 1.5 on 1920x1080 gives trunc(1920/1.5/2)*2=1280 by 720.
            orderedVideoFilters.add("crop=trunc(iw/$zoomScale/2)*2:trunc(ih/$zoomScale/2)*2")
        }

        val vfChain = orderedVideoFilters.toList()

        // ---- Audio chain: separate atempo filters from other audio filters ----
        val audioNonTempo = audioFilters.filterNot { it.startsWith("aevalsrc") }
        val atempoValues = audioNonTempo.mapNotNull { filter ->
            Regex("""atempo=([0-9]*.?[0-9]+)""").find(filter)?.groupValues?.get(1)?.toDoubleOrNull()
        }
        val audioOthers = audioNonTempo.filterNot { it.contains("atempo=") }.toMutableList()
        if (atempoValues.isNotEmpty()) {
            // Example: 1.05 and 1.2 give one atempo of about 1.26, appended after every other
            // audio filter regardless of option order.
            val product = atempoValues.fold(1.0) { acc, value -> acc * value }
            // 只输出单个 atempo，取各值之积
            audioOthers.add("atempo=$product")
        }
        val ac = audioOthers.toList()

        // aevalsrc 是音源，单独取出并补上时长
        val generator = audioFilters.firstOrNull { it.startsWith("aevalsrc") }
        val videoDuration = (durationMs / 1000.0).coerceAtLeast(0.001)
        val generatorFull = generator?.let {
            if (!it.contains(":d=")) {
                // Seconds rounded up, at least 1: 2500 ms gives d=3 and 0 ms gives d=1.
                val dur = kotlin.math.ceil(videoDuration).toInt().coerceAtLeast(1)
                "$it:d=$dur"
            } else it
        }

        // ---- Build FFmpeg arguments ----
        val vChain = vfChain.joinToString(",")
        val needsComplex = pipRequested || (generatorFull != null && !removeAudio)

        if (needsComplex) {
            val fc = mutableListOf<String>()
            // 视频链：以 [0:v] 为输入，PiP 时拆分并叠加缩小的画面
            val videoPart = if (pipRequested) {
                "[0:v]$vChain,split=2[main0][pip0];[pip0]scale=iw/4:ih/4[pip];[main0][pip]overlay=main_w-overlay_w-16:main_h-overlay_h-16[v]"
            } else {
                "[0:v]$vChain[v]"
            }
            // With PiP, a quarter-size copy is overlaid at the bottom-right with a 16-pixel
            // margin.
            fc.add(videoPart)
            // ---- Audio chain ----
            if (generatorFull != null && !removeAudio) {
                // 输入没有音频流时只用生成的音源，不做 amix
                val audioPart = if (!hasAudio) {
                    // 直接生成音频并应用 audio filters，不做 amix
                    val genChain = listOf(generatorFull).plus(ac).joinToString(",")
                    "$genChain[a]"
                } else {
                    // Without input audio the noise alone runs through the audio filters;
                    // otherwise the source is resampled to 44100 Hz, filtered, then mixed with the
                    // noise.
                    val sourceChain = "[0:a]" + listOf("aresample=44100").plus(ac).joinToString(",")
                    val genPart = generatorFull
                    // duration=first ties the mix length to the source stream [a0], so the noise
                    // cannot lengthen the output.
                    val mixedAudio = "[a0];[a0][gen]amix=inputs=2:duration=first:dropout_transition=0[a]"
                    "$genPart[gen];$sourceChain$mixedAudio"
                }
                fc.add(audioPart)
            }
            cmd.add("-filter_complex")
            cmd.add(fc.joinToString(";"))
            cmd.add("-map"); cmd.add("[v]")
            if (generatorFull != null && !removeAudio) {
                cmd.add("-map"); cmd.add("[a]")
            } else if (!removeAudio) {
                // The trailing ? makes the map optional, so inputs without an audio stream still
                // work.
                cmd.add("-map"); cmd.add("0:a?")
            }
        } else {
            cmd.add("-vf"); cmd.add(vChain)
            // Without filter_complex, audio gets a filter chain only when some audio filter was
            // recorded.
            if (ac.isNotEmpty() && !removeAudio) {
                cmd.add("-af"); cmd.add(listOf("aresample=44100").plus(ac).joinToString(","))
            }
        }

        cmd.add("-c:v"); cmd.add("libx264")
        // ultrafast trades file size for encoding speed.
        cmd.add("-preset"); cmd.add("ultrafast")
        cmd.add("-pix_fmt"); cmd.add("yuv420p")

        if (removeAudio) {
            cmd.add("-an")
        } else {
            cmd.add("-c:a"); cmd.add("aac")
            cmd.add("-b:a"); cmd.add("128k")
        }

        // faststart moves the index to the file start so playback can begin before the whole file
        // is read.
        cmd.add("-movflags"); cmd.add("+faststart")
        cmd.add(outputPath)

        Log.w("FfmpegCommandBuilder", "build() videoFilters=${videoFilters.size} audioFilters=${audioFilters.size} cmdLen=${cmd.size} removeAudio=$removeAudio")
        // indexOf("-vf") is -1 on the filter_complex path, so this then logs the first argument.
        Log.w("FfmpegCommandBuilder", "build() vfChain=${cmd.getOrNull(cmd.indexOf("-vf") + 1)}")

        return cmd.toTypedArray()
    }
}
