/*
 * Describes one video render as an immutable record of inputs, config, output directory and
 * running state. The path helpers build file names from outputDir and taskId. The final path
 * equals the transcode path unless subtitles are enabled. Status changes go through withStatus,
 * which returns a new copy.
 */
package com.telsarel.ai.app.render.core

import com.telsarel.ai.app.render.config.RenderConfig
import com.telsarel.ai.app.render.config.SubtitlePosition

/**
 * 单个"一条视频"的渲染任务描述
 */
data class RenderTask(
    val taskId: String,
    val sessionId: String,

    val materialIds: List<String>,
    val materialLocalPaths: Map<String, String>, // materialId → 本地路径
    val voicePath: String?,
    val bgmPath: String?,

    val config: RenderConfig,

    // 输出目录（拼接与转码文件都放在此目录）
    val outputDir: String,

    /* 渲染期档位 */
    val deviceTier: DeviceTier = DeviceTier.HIGH,

    // 运行状态
    val status: Status = Status.PENDING,
    val progress: Int = 0,
    val lastError: String? = null,

    val startedAt: Long = System.currentTimeMillis(),
    val finishedAt: Long? = null,

    /* 切片计划；可为空 */
    val bucketPlan: List<String>? = null,
    /* 所属批次 id；可为空 */
    val batchId: String? = null,
    /* 在批次中的下标 */
    val batchIndex: Int = 0,
    val batchTotal: Int = 1,
    /* 单片长度（秒） */
    val sliceSeconds: Int = 1,
    val libraryId: Long = 0L,
    val bgmIsVoice: Boolean = false,
) {
    /**
     * phasePercent is the progress set on entering a phase. It rises from 0 to 100 in declaration
     * order, while FAILED and CANCELLED report 0.
     */
    enum class Status(val displayName: String, val phasePercent: Int) {
        PENDING("准备中", 0),
        PROBING("探测素材时长", 5),
        SLICING("切片中", 25),
        CONCATING("拼接中", 50),
        MIXING("混合音轨", 70),
        TRANSCODE("转码成片", 85),
        SUBTITLE("烧字幕", 92),
        FINALIZED("渲染完成", 100),
        FAILED("渲染失败", 0),
        CANCELLED("已取消", 0),
    }

    /** 最终交付文件路径（烧字幕时为字幕文件, 否则即转码文件） */
    fun outputFinalPath(): String = if (config.enableSubtitle) "$outputDir/final_${taskId}.mp4" else outputTranscodePath()

    /** 拼接文件路径 */
    fun outputConcatPath(): String = "$outputDir/concat_${taskId}.mp4"

    /** 转码文件路径 */
    fun outputTranscodePath(): String = "$outputDir/transcode_${taskId}.mp4"

    /** 字幕位置的字符串形式 */
    fun subtitlePositionString(): String = when (config.subtitlePosition) {
        // The expression-bodied when must cover every SubtitlePosition, so a new position fails to
        // compile until it is mapped here.
        SubtitlePosition.TOP -> "top"
        SubtitlePosition.MIDDLE -> "middle"
        SubtitlePosition.BOTTOM -> "bottom"
    }

    /**
     * For example, withStatus(MIXING) sets progress to 70 whatever it was before, and callers must
     * keep the returned copy.
     */
    fun withStatus(status: Status): RenderTask = copy(status = status, progress = status.phasePercent)
}
