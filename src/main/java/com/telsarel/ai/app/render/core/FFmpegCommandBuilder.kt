/*
 * Builds FFmpeg argument strings for a video render pipeline. The functions cover cutting and
 * joining slices, crossfading, normalizing images or clips into segments, applying a filter chain,
 * transcoding, mixing voice and background music, and burning subtitles. Each function only
 * assembles text, starting with -y and leaving out the executable name. No state is shared apart
 * from the two stretch bounds. The crossfade builders chain xfade nodes through the labels x0, x1
 * … xout and map [xout] as the output, while mixAudio uses the private helpers to change tempo,
 * trim and reset timestamps.
 */
package com.telsarel.ai.app.render.core

import com.telsarel.ai.app.render.config.FilterChain
import com.telsarel.ai.app.render.config.Template
import com.telsarel.ai.app.render.config.XfadeType
import java.util.Locale

object FFmpegCommandBuilder {

    /**
     * These bounds clamp the playback speed mixAudio picks, so audio is never slowed below 0.75×
     * or sped past 1.35×. For example, a 40 s voice over a 20 s target gives a ratio of 2.0, which
     * is clamped to 1.35.
     */
    private const val MIX_STRETCH_MIN = 0.75
    private const val MIX_STRETCH_MAX = 1.35

    /**
     * Putting -ss before -i seeks the input. With -c copy there is no re-encode, so the cut
     * follows the stream's own packets. -avoid_negative_ts make_zero shifts each slice's
     * timestamps so it starts at zero.
     */
    fun sliceVideo(input: String, outputDir: String, sliceIndex: Int, sliceSeconds: Int, start: Int = sliceIndex * sliceSeconds): String {
        // By default the start time in seconds is sliceIndex·sliceSeconds, so slice 3 of 10 s starts at 30.
        val output = "$outputDir/slice_$sliceIndex.mp4"
        return "-y -ss $start -i \"$input\" -t $sliceSeconds -c copy -avoid_negative_ts make_zero \"$output\""
    }

    /**
     * Uses the concat demuxer on a list file. -safe 0 lets the list name any path. Stream copy
     * requires every listed file to share codecs and parameters.
     */
    fun concatSlices(listFilePath: String, outputPath: String): String {
        return "-y -f concat -safe 0 -i \"$listFilePath\" -c copy \"$outputPath\""
    }

    /**
     * Every slice is assumed to last exactly sliceSeconds. Each transition eats xfadeDurationSec
     * from the running total, so n slices yield n·sliceSeconds − (n−1)·xfadeDurationSec seconds.
     */
    fun xfadeConcat(
        slices: List<String>,
        output: String,
        transition: XfadeType,
        sliceSeconds: Int,
        xfadeDurationSec: Double = 0.8,
        targetWidth: Int? = null,
        targetHeight: Int? = null,
        fps: Int? = null
    ): String {
        require(slices.size >= 2) { "xfadeConcat 需要至少 2 段切片, 当前: ${slices.size}" }
        require(sliceSeconds > 0) { "sliceSeconds 必须 > 0, 当前: $sliceSeconds" }
        require(xfadeDurationSec <= sliceSeconds) {
            "xfadeDurationSec ($xfadeDurationSec) 必须 <= sliceSeconds ($sliceSeconds), 否则 offset 会是负的"
        }
        val inputs = slices.joinToString(" ") { s -> "-i \"$s\"" }
        // 当传入目标宽高时,给每路 -i 加 normalize 预处理节点(scale+pad+setsar+fps+format),
        // 输出标签 vN; xfade 链路用 vN 代替 N; 未传则直接 xfade 原始流。
        val normalizeFilters = if (targetWidth != null && targetHeight != null) {
            // A missing fps defaults to 30 when normalizing.
            val f = fps ?: 30
            slices.indices.joinToString("") { i ->
                "[$i:v]scale=$targetWidth:$targetHeight:force_original_aspect_ratio=decrease," +
                    "pad=$targetWidth:$targetHeight:(ow-iw)/2:(oh-ih)/2," +
                    "setsar=1,fps=$f,format=yuv420p[v$i];"
            }
        } else { null }
        val filterParts = mutableListOf<String>()
        // Without normalization the bare input index is used as the label, so each xfade reads the
        // raw stream of that input.
        var prevLabel = if (normalizeFilters != null) "v0" else "0"
        for (i in 0 until slices.size - 1) {
            val nextLabel = if (normalizeFilters != null) "v${i + 1}" else "${i + 1}"
            // Only the last transition writes xout, the label selected by -map. The others write
            // x0, x1 … for the next step to consume.
            val outLabel = if (i == slices.size - 2) "xout" else "x$i"
            // The offset of transition i is (i+1)·(sliceSeconds − xfade), rounded to milliseconds.
            // For 10 s slices and a 0.8 s fade this gives 9.2, 18.4 and 27.6.
            val offset = ((i + 1) * (sliceSeconds - xfadeDurationSec) * 1000).let { kotlin.math.round(it) / 1000 }
            filterParts.add(
                "[$prevLabel][$nextLabel]xfade=transition=${transition.ffmpegValue}:duration=$xfadeDurationSec:offset=$offset[$outLabel]"
            )
            prevLabel = outLabel
        }
        val filterComplex = (normalizeFilters ?: "") + filterParts.joinToString(";")
        // Only the crossfaded video label is mapped into the output.
        return "-y $inputs -filter_complex \"$filterComplex\" -map \"[xout]\" -c:v libx264 -pix_fmt yuv420p -c:a aac -movflags +faststart \"$output\""
    }

    /**
     * 与 [xfadeConcat] 的差别: 每段时长可独立, 累积 offset 公式
     * offset_k = Σ_{i=0..k} durations[i] - (k+1) * xfadeDuration。
     * 保留合法性检查 (每段 > 0 / 每段 >= xfadeDuration) 防止 offset 变负。
     */
    fun xfadeConcatVariable(
        slices: List<String>,
        durationsSec: List<Double>,
        output: String,
        transition: XfadeType,
        xfadeDurationSec: Double = 0.8,
        targetWidth: Int? = null,
        targetHeight: Int? = null,
        fps: Int? = null
    ): String {
        require(slices.size >= 2) { "xfadeConcatVariable 需要至少 2 段切片, 当前: ${slices.size}" }
        require(slices.size == durationsSec.size) { "slices 与 durationsSec 数量必须一致" }
        require(durationsSec.all { it > 0.0 }) { "每段时长必须大于 0" }
        require(durationsSec.all { it >= xfadeDurationSec }) {
            "每段时长必须 >= xfadeDurationSec ($xfadeDurationSec), 否则 offset 会是负的"
        }
        val inputs = slices.joinToString(" ") { s -> "-i \"$s\"" }
        val normalizeFilters = if (targetWidth != null && targetHeight != null) {
            val f = fps ?: 30
            slices.indices.joinToString("") { i ->
                "[$i:v]scale=$targetWidth:$targetHeight:force_original_aspect_ratio=decrease," +
                    "pad=$targetWidth:$targetHeight:(ow-iw)/2:(oh-ih)/2," +
                    "setsar=1,fps=$f,format=yuv420p[v$i];"
            }
        } else { null }
        val filterParts = mutableListOf<String>()
        var prevLabel = if (normalizeFilters != null) "v0" else "0"
        // accumulated holds the summed lengths of slices 0..i, so each offset subtracts one fade
        // per transition already placed.
        var accumulated = 0.0
        for (i in 0 until slices.size - 1) {
            accumulated += durationsSec[i]
            // For durations 5, 3, 4 and a 0.8 s fade, the offsets are 5 − 0.8 = 4.2 and then 8 −
            // 1.6 = 6.4.
            val offset = accumulated - (i + 1) * xfadeDurationSec
            // Rounding to three decimals keeps floating-point noise such as 6.3999999 out of the
            // filter text.
            val offsetRounded = kotlin.math.round(offset * 1000) / 1000
            val nextLabel = if (normalizeFilters != null) "v${i + 1}" else "${i + 1}"
            val outLabel = if (i == slices.size - 2) "xout" else "x$i"
            filterParts.add(
                "[$prevLabel][$nextLabel]xfade=transition=${transition.ffmpegValue}:duration=$xfadeDurationSec:offset=$offsetRounded[$outLabel]"
            )
            prevLabel = outLabel
        }
        val filterComplex = (normalizeFilters ?: "") + filterParts.joinToString(";")
        return "-y $inputs -filter_complex \"$filterComplex\" -map \"[xout]\" -c:v libx264 -pix_fmt yuv420p -movflags +faststart \"$output\""
    }

    /**
     * 把图片或视频转码为顺序时间线切片。
     * - 图片: -loop 1 -t durationSec 渲染成 mp4 (含静音 aac 轨)
     * - 视频: 归一化到模板分辨率/帧率/像素格式
     */
    fun buildSequenceSegment(
        input: String,
        isImage: Boolean,
        template: Template,
        durationSec: Int,
        output: String
    ): String {
        val w = template.width
        val h = template.height
        // The frame rate is fixed at 30 here, whatever the template holds.
        val fps = 30
        // Scales the frame to fit inside w×h while keeping its aspect ratio, centres it on
        // padding, and forces square pixels and yuv420p.
        val vf = "scale=$w:$h:force_original_aspect_ratio=decrease,pad=$w:$h:(ow-iw)/2:(oh-ih)/2,setsar=1,fps=$fps,format=yuv420p"
        // For an image, -loop 1 repeats the still forever and anullsrc is endless too, so the
        // output option -t durationSec is what bounds the segment. The segment also gets a silent
        // 44.1 kHz stereo AAC track.
        return if (isImage) {
            "-y -loop 1 -i \"$input\" -f lavfi -i anullsrc=r=44100:cl=stereo " +
                "-t $durationSec -vf \"$vf\" -c:v libx264 -preset ultrafast -c:a aac -shortest " +
                "-movflags +faststart \"$output\""
        } else {
            // A silent clip gets anullsrc as its first audio stream, so every segment has one.
            "-y -i \"$input\" -f lavfi -i anullsrc=r=44100:cl=stereo -map 0:v:0 -map 0:a:0? -map 1:a -vf \"$vf\" " +
                "-c:v libx264 -preset ultrafast -c:a aac -ar 44100 -ac 2 -pix_fmt yuv420p -shortest " +
                "-movflags +faststart \"$output\""
        }
    }

    /**
     * An empty filter string means there is nothing to apply, so the input is stream-copied
     * without re-encoding.
     */
    fun applyFilter(input: String, filterChain: FilterChain, output: String): String {
        val vf = filterChain.toFilterString()
        if (vf.isEmpty()) {
            return "-y -i \"$input\" -c copy \"$output\""
        }
        // Only video is re-encoded; audio is copied unchanged.
        return "-y -i \"$input\" -vf \"$vf\" -c:v libx264 -preset ultrafast -c:a copy \"$output\""
    }

    fun xfadeConcatOnly(
        slices: List<String>,
        transition: XfadeType,
        sliceSeconds: Int,
        output: String,
        xfadeDurationSec: Double = 0.8,
        targetWidth: Int? = null,
        targetHeight: Int? = null,
        fps: Int? = null
    ): String {
        // Forwards to xfadeConcat, passing output and transition in that function's argument
        // order.
        return xfadeConcat(slices, output, transition, sliceSeconds, xfadeDurationSec, targetWidth, targetHeight, fps)
    }

    fun transcode(
        input: String,
        output: String,
        width: Int,
        height: Int,
        fps: Int,
        bitrate: String,
        codec: Codec,
        preset: String
    ): String {
        val codecName = when (codec) {
            Codec.HARDWARE_H264 -> "h264_mediacodec"
            Codec.SOFTWARE_X264 -> "libx264"
        }
        // The scale and pad steps letterbox to width×height. -preset is added only for libx264,
        // and audio is always re-encoded to AAC at 128k.
        return "-y -i \"$input\" " +
            "-vf scale=$width:$height:force_original_aspect_ratio=decrease,pad=$width:$height:(ow-iw)/2:(oh-ih)/2 " +
            "-r $fps -b:v $bitrate -c:v $codecName ${if (codec == Codec.SOFTWARE_X264) "-preset $preset" else ""} " +
            "-c:a aac -b:a 128k -pix_fmt yuv420p -movflags +faststart \"$output\""
    }

    fun mixAudio(
        videoInput: String,
        voicePath: String?,
        voiceVolume: Double,
        bgmPath: String?,
        bgmVolume: Double,
        targetDurationSec: Int,
        output: String,
        stretchVoiceToTarget: Boolean = false,
        voiceDurationSec: Double = 0.0,
        stretchBgmToTarget: Boolean = false,
        bgmDurationSec: Double = 0.0
    ): String {
        // With no voice and no music, the video is copied as it is.
        if (voicePath == null && bgmPath == null) {
            return "-y -i \"$videoInput\" -c copy \"$output\""
        }

        // The speed is the track's own length divided by the target length, so a 24 s voice over a
        // 20 s target plays at 1.2 and ends at 20 s. Without stretching, a valid duration, or a
        // positive target, the speed stays at 1.0.
        val voiceSpeed = if (stretchVoiceToTarget && voicePath != null && voiceDurationSec > 0.0 && targetDurationSec > 0) {
            (voiceDurationSec / targetDurationSec).coerceIn(MIX_STRETCH_MIN, MIX_STRETCH_MAX)
        } else {
            1.0
        }
        val bgmSpeed = if (stretchBgmToTarget && bgmPath != null && bgmDurationSec > 0.0 && targetDurationSec > 0) {
            (bgmDurationSec / targetDurationSec).coerceIn(MIX_STRETCH_MIN, MIX_STRETCH_MAX)
        } else {
            1.0
        }

        val sb = StringBuilder()
        sb.append("-y -i \"$videoInput\"")

        // Input order sets stream indices: the voice is input 1 and music input 2 when both are
        // present; otherwise whichever one exists is input 1.
        if (voicePath != null) {
            sb.append(" -i \"$voicePath\"")
        }
        if (bgmPath != null) {
            sb.append(" -i \"$bgmPath\"")
        }

        val filterParts = mutableListOf<String>()

        if (voicePath != null && bgmPath != null) {
            filterParts.add("[1:a]volume=$voiceVolume,${buildAudioChain(voiceSpeed, targetDurationSec)}[vv]")
            filterParts.add("[2:a]volume=$bgmVolume,${buildAudioChain(bgmSpeed, targetDurationSec)}[bg]")
            // amix runs to the longer branch. apad then pads the mix with silence up to the whole
            // target duration.
            filterParts.add("[vv][bg]amix=inputs=2:duration=longest:dropout_transition=0,asetpts=PTS-STARTPTS,apad=whole_dur=$targetDurationSec[aout]")
        } else if (voicePath != null) {
            filterParts.add("[1:a]volume=$voiceVolume,${buildAudioChain(voiceSpeed, targetDurationSec)},apad=whole_dur=$targetDurationSec[aout]")
        } else if (bgmPath != null) {
            filterParts.add("[1:a]volume=$bgmVolume,${buildAudioChain(bgmSpeed, targetDurationSec)},apad=whole_dur=$targetDurationSec[aout]")
        }

        sb.append(" -filter_complex \"${filterParts.joinToString(";")}\"")
        // Only the video of input 0 is kept, so any audio it had is replaced. -shortest ends the
        // file at the copied video's end.
        sb.append(" -map 0:v -map \"[aout]\" -c:v copy -c:a aac -shortest")
        sb.append(" \"$output\"")
        return sb.toString()
    }

    /**
     * The order is tempo change, then trimming to the target seconds, then restarting timestamps
     * at zero, so the trim measures stretched time.
     */
    private fun buildAudioChain(speedRatio: Double, targetDurationSec: Int): String {
        val tempoChain = buildAtempoChain(speedRatio).takeIf { it.isNotEmpty() }
        val parts = mutableListOf<String>()
        if (!tempoChain.isNullOrEmpty()) {
            parts.add(tempoChain)
        }
        parts.add("atrim=0:$targetDurationSec")
        parts.add("asetpts=PTS-STARTPTS")
        return parts.joinToString(",")
    }

    /**
     * Splits the ratio into atempo steps that each lie between 0.5 and 2.0. For example, 5.0
     * becomes atempo=2.0,atempo=2.0,atempo=1.2500. A ratio within 0.001 of 1 returns an empty
     * chain.
     */
    private fun buildAtempoChain(speedRatio: Double): String {
        if (Math.abs(speedRatio - 1.0) <= 0.001) return ""
        val parts = mutableListOf<String>()
        var remaining = speedRatio
        while (remaining > 2.0) {
            parts.add("atempo=2.0")
            remaining /= 2.0
        }
        while (remaining < 0.5) {
            parts.add("atempo=0.5")
            remaining /= 0.5
        }
        if (Math.abs(remaining - 1.0) > 0.001) {
            // Locale.US keeps a decimal point rather than a comma in the factor.
            parts.add("atempo=${"%.4f".format(Locale.US, remaining)}")
        }
        return parts.joinToString(",")
    }

    fun burnSubtitle(
        input: String,
        srtPath: String,
        output: String,
        position: String = "bottom"
    ): String {
        // Alignment uses legacy SSA codes: 2 is bottom centre, 6 is top centre and 10 is middle
        // centre. Any position other than "top" or "middle" falls back to bottom. Middle text uses
        // a vertical margin of 0; top and bottom use 20.
        return "-y -i \"$input\" -vf \"subtitles='$srtPath':force_style='Fontsize=24,Fontname=Noto Sans CJK SC,Alignment=${if (position == "top") "6" else if (position == "middle") "10" else "2"},MarginV=${if (position == "middle") "0" else "20"}'\" -c:a copy \"$output\""
    }
}
