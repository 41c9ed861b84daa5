/*
 * Polls the repository for one task until it reaches a terminal state, reports that outcome to the
 * task manager and returns it as a Result. pollUntilDone runs the outer loop with a fixed wait
 * between attempts. pollWithRetry wraps each fetch with growing backoff and turns repeated
 * failures into null.
 */
package com.telsarel.ai.app.aigc

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.delay

/**
 * 图像任务轮询器
 * 每5秒轮询一次，最多360次（30分钟），网络失败重试3次
 */
@Singleton
class ImageTaskPoller @Inject constructor(
    private val repository: AigcRepository,
    private val taskManager: AigcTaskManager
) {
    companion object {
        const val POLL_INTERVAL_MS = 5000L
        const val MAX_ATTEMPTS = 360
        const val MAX_NETWORK_RETRIES = 3
    }

    suspend fun pollUntilDone(taskId: Int): Result<TaskResp> {
        for (attempt in 0 until MAX_ATTEMPTS) {
            // A null from exhausted retries still uses up one attempt, but it skips the 5-second
            // wait and moves straight to the next fetch.
            val resp = pollWithRetry(taskId) ?: continue
            return when {
                resp.isSucceeded -> {
                    taskManager.onTaskSucceeded(resp)
                    Result.success(resp)
                }
                resp.isFailed -> {
                    taskManager.onTaskFailed(resp)
                    Result.failure(RuntimeException(resp.errorMsg ?: "任务失败"))
                }
                else -> {
                    delay(POLL_INTERVAL_MS)
                    continue
                }
            }
        }
        // The 30 minutes holds only when each of the 360 fetches succeeds at once and is followed
        // by a 5 s wait. Failed fetches shift the real elapsed time.
        return Result.failure(RuntimeException("任务超时（30min）"))
    }

    /** 兼容旧调用 - taskId String → Int */
    @Deprecated("taskId 改 Int (文档 3.8)", ReplaceWith("pollUntilDone(taskId.toInt())"))
    suspend fun pollUntilDone(taskId: String): Result<TaskResp> {
        // Non-numeric ids fall back to 0 instead of throwing, so "abc" polls task 0.
        return pollUntilDone(taskId.toIntOrNull() ?: 0)
    }

    private suspend fun pollWithRetry(taskId: Int): TaskResp? {
        for (retry in 0 until MAX_NETWORK_RETRIES) {
            try {
                return repository.getTask(taskId)
            } catch (e: CancellationException) {
                throw e // 不吞协程取消
            } catch (e: Exception) {
                if (retry == MAX_NETWORK_RETRIES - 1) return null
                // Backoff grows linearly: 1 s after the first failure and 2 s after the second.
                // The third failure returns null without waiting.
                delay(1000L * (retry + 1))
            }
        }
        return null
    }
}
