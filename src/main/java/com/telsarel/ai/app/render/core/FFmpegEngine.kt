/*
 * Runs an FFmpeg command string on the IO dispatcher and turns the session's return code into a
 * Success, Cancelled or Failure result. It clears FFmpegKit's session history after every run,
 * including runs that throw. executeOrThrow builds on execute: it returns the log on success and
 * otherwise throws FFmpegExecException, and on failure the message carries a short error summary
 * from summarizeFfmpegLog.
 */
package com.telsarel.ai.app.render.core

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.ReturnCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Thin coroutine wrapper over FFmpegKit. Execution is blocking, so it runs on
 * Dispatchers.IO.
 */
object FFmpegEngine {

    sealed class Result {
        data class Success(val log: String) : Result()
        data class Failure(val code: Int, val log: String) : Result()
        object Cancelled : Result()

        inline fun <T> fold(
            onSuccess: (String) -> T,
            onCancelled: () -> T,
            onFailure: (code: Int, log: String) -> T,
        ): T = when (this) {
            is Success -> onSuccess(this.log)
            /**
             * Cancelled is a singleton object, so it is matched by equality rather than an `is`
             * check.
             */
            Cancelled -> onCancelled()
            is Failure -> onFailure(this.code, this.log)
        }
    }

    /**
     * onProgress is optional and currently not used.
     */
    suspend fun execute(command: String, onProgress: ((Double) -> Unit)? = null): Result =
        withContext(Dispatchers.IO) {
            try {
                val session = FFmpegKit.execute(command)
                // Success is checked before cancel, and any other return code becomes a Failure.
                if (ReturnCode.isSuccess(session.returnCode)) {
                    Result.Success((session.allLogsAsString ?: ""))
                } else if (ReturnCode.isCancel(session.returnCode)) {
                    Result.Cancelled
                } else {
                    // Only the last 4000 characters of the log are kept, so the end of a long log
                    // survives.
                    Result.Failure(
                        code = session.returnCode.value,
                        log = ((session.allLogsAsString ?: "")).takeLast(4000),
                    )
                }
            } finally {
                // 与 [MediaProbe] 一致：每条命令之后清空会话历史。
                runCatching { FFmpegKitConfig.clearSessions() }
            }
        }

    /**
     * 跑 ffmpeg，失败抛 [FFmpegExecException] 含日志摘要。
     */
    suspend fun executeOrThrow(command: String): String = when (val r = execute(command)) {
        is Result.Success -> r.log
        Result.Cancelled -> throw FFmpegExecException("用户取消")
        is Result.Failure -> throw FFmpegExecException(
            "ffmpeg 退出码 ${r.code}: ${summarizeFfmpegLog(r.log)}"
        )
    }

    /**
     * 只保留与错误相关的行（含关键字，最多 6 行、500 字符）；
     * 没有匹配的行时取日志末尾 500 字符。
     */
    internal fun summarizeFfmpegLog(log: String): String {
        // These keywords are matched case-insensitively anywhere in a trimmed line, so "error"
        // also matches "Error".
        val keywords = listOf(
            "Error", "Invalid", "failed", "No such file", "Unable",
            "Unknown", "not found", "Cannot", "does not", "Unsupported",
        )
        val tail = log.lineSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .filter { line -> keywords.any { kw -> line.contains(kw, ignoreCase = true) } }
            .take(6)
            .joinToString(" | ")
        // Up to six matching lines are joined with " | " and then cut to 500 characters. If no
        // line matches, the raw last 500 characters of the log are used instead.
        return if (tail.isNotBlank()) tail.take(500) else log.takeLast(500)
    }
}
