package com.telsarel.ai.app.feature.cloudedit.render

import com.arthenica.ffmpegkit.ReturnCode
import java.io.File

/**
 * FFmpeg 渲染失败分类：根据返回码、错误日志和输入/输出位置给出用户提示、技术摘要，
 * 以及是否值得自动重试。
 */
object RenderErrorClassifier {

    data class Classified(
        val category: String,
        val code: Int,
        val userMessage: String,
        val technicalSummary: String,
        val retryable: Boolean,
        val nextSteps: String,
    )

    fun classify(
        rc: ReturnCode?,
        errorLogs: String,
        fullLog: String,
        inputPath: String,
        outputDir: String?,
    ): Classified {
        val code = rc?.value ?: -1
        val log = errorLogs.ifBlank { fullLog }
        // 技术摘要: 返回码 + 最后一条非空错误行
        val summary = "rc=$code " + (log.lineSequence().lastOrNull { it.isNotBlank() }?.trim() ?: "")
        return when {
            !File(inputPath).exists() ->
                Classified("INPUT_MISSING", code, "输入视频文件不存在或已失效，请重新选择", summary, false, "重新选择视频")
            log.contains("No space left", ignoreCase = true) ->
                Classified("STORAGE_FULL", code, "存储空间不足，渲染失败", summary, false, "清理手机存储后重试")
            outputDir == null || !File(outputDir).canWrite() || log.contains("Permission denied", ignoreCase = true) ->
                Classified("OUTPUT_UNWRITABLE", code, "无法写入输出文件", summary, false, "检查存储权限后重试")
            log.contains("Invalid data found", ignoreCase = true) || log.contains("Decoder", ignoreCase = true) ->
                Classified("UNSUPPORTED_INPUT", code, "视频格式无法解析，暂不支持", summary, false, "换一个视频，或先转成 H.264 MP4")
            else ->
                Classified("ENCODE_FAILED", code, "渲染失败，请重试", summary, true, "减少处理选项后重试")
        }
    }
}
