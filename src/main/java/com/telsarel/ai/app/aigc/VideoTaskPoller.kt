/*
 * Polls a video task through the repository until it succeeds or fails, then reports that final
 * state to the task manager and returns it as a Result. Each round goes through pollWithRetry,
 * which retries thrown errors, so one round can make up to three requests.
 */
package com.telsarel.ai.app.aigc

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.delay

@Singleton
class VideoTaskPoller @Inject constructor(
    private val repository: AigcRepository,
    private val taskManager: AigcTaskManager,
) {

    companion object {
        const val POLL_INTERVAL_MS   = 5_000L
        /**
         * 360 attempts of 5 s each give the 30-minute limit named in the timeout message, not
         * counting request time or retry back-off.
         */
        const val MAX_ATTEMPTS       = 360
        const val MAX_NETWORK_RETRIES = 3
    }

    suspend fun pollUntilDone(taskId: Int): Result<TaskResp> {
        repeat(MAX_ATTEMPTS) {
            // A null from exhausted retries skips the delay and goes straight to the next attempt,
            // which still uses up one of the 360.
            val resp = pollWithRetry(taskId) ?: return@repeat
            when {
                resp.isSucceeded -> { taskManager.onTaskSucceeded(resp); return Result.success(resp) }
                resp.isFailed    -> { taskManager.onTaskFailed(resp);   return Result.failure(RuntimeException(resp.errorMsg ?: "视频生成失败")) }
                else             -> delay(POLL_INTERVAL_MS)
            }
        }
        return Result.failure(RuntimeException("视频生成超时（30min）"))
    }

    @Deprecated("taskId 改 Int (文档 3.8)", ReplaceWith("pollUntilDone(taskId.toInt())"))
    suspend fun pollUntilDone(taskId: Long): Result<TaskResp> = pollUntilDone(taskId.toInt())

    // Retries only on exceptions, with a growing back-off between attempts; returns null after the last failure.
    private suspend fun pollWithRetry(taskId: Int): TaskResp? {
        repeat(MAX_NETWORK_RETRIES) { attempt ->
            runCatching { repository.getTask(taskId) }
                .onSuccess { return it }
                .onFailure { e ->
                    if (e is CancellationException) throw e
                    if (e !is Exception) throw e
                    if (attempt < MAX_NETWORK_RETRIES - 1)
                        // Waits 2 s after the first failure and 4 s after the second, with no wait
                        // after the third.
                        delay((attempt + 1) * 2_000L)
                }
        }
        return null
    }
}
