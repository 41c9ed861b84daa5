/*
 * Runs one render task in the background: it takes the task id from the input data, loads the
 * saved task from the state store, and has the pipeline continue it from the last finished stage.
 * If the pipeline throws, it saves a FAILED copy and retries until the attempt limit is reached.
 * On completion it releases the queue entry, then clears the saved state if the task succeeded or
 * saves the final state if it did not. buildRequest builds the matching one-time request with
 * backoff and tags.
 */
package com.telsarel.ai.app.render.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.telsarel.ai.app.render.core.RenderPipeline
import com.telsarel.ai.app.render.core.RenderTask
import com.telsarel.ai.app.render.service.RenderQueueManager
import com.telsarel.ai.app.render.service.RenderStateStore
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Duration
import kotlinx.coroutines.CancellationException

/**
 * WorkManager Worker —— 渲染任务调度入口。
 *
 * 从 stateStore 读取任务并交给 RenderPipeline.resumeFrom 续跑；
 * 异常时记为 FAILED，未超过 MAX_RETRY 次则重试。
 */
@HiltWorker
class RenderWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val pipeline: RenderPipeline,
    private val queue: RenderQueueManager,
    private val stateStore: RenderStateStore,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing id fails at once, with no error data and no retry.
        val taskId = inputData.getString(KEY_TASK_ID)
            ?: return Result.failure()

        val task = stateStore.load(taskId) ?: run {
            return Result.failure(workDataOf(KEY_ERROR to "task not found in state store"))
        }

        // The saved status names the stage that was running, so it runs again: resume after the one before it.
        val lastCompletedStage = task.status.let { s ->
            if (s > RenderTask.Status.PENDING && s < RenderTask.Status.FINALIZED) RenderTask.Status.entries[s.ordinal - 1] else s
        }
        // Only a returned FINALIZED status counts as success below; any other returned status is
        // stored and reported as failure, with no retry.
        val final = try {
            pipeline.resumeFrom(task, lastCompletedStage)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a stopped worker is not recorded as FAILED or counted
            // toward retries.
            throw e
        } catch (e: Exception) {
            // Every exception saves a FAILED copy with the message and finish time, whether or not
            // the work is retried.
            stateStore.save(
                task.copy(
                    status = RenderTask.Status.FAILED,
                    lastError = e.message,
                    finishedAt = System.currentTimeMillis(),
                )
            )
            // runAttemptCount starts at 0, so with MAX_RETRY 3 the runs counted 0, 1 and 2 retry,
            // and the fourth run gives up.
            if (runAttemptCount < MAX_RETRY) return Result.retry()
            // After the last attempt, the task leaves the queue and its FAILED state stays in the
            // store.
            queue.markCompleted(taskId)
            return Result.failure(workDataOf(KEY_ERROR to (e.message ?: "unknown")))
        }

        // The queue entry is released however the pipeline finished.
        queue.markCompleted(taskId)
        return if (final.status == RenderTask.Status.FINALIZED) {
            stateStore.clear(taskId)
            Result.success(workDataOf(
                KEY_OUTPUT_PATH to final.outputFinalPath(),
                KEY_TASK_ID to taskId,
            ))
        } else {
            // A non-final result is kept in the store for inspection.
            stateStore.save(final)
            Result.failure(workDataOf(KEY_ERROR to (final.lastError ?: "unknown")))
        }
    }

    /**
     * The plain render tag covers all render work, while render_<id> picks out one task's work;
     * retries back off exponentially from 10 seconds.
     */
    companion object {
        const val KEY_TASK_ID = "task_id"
        const val KEY_ERROR = "error"
        const val KEY_OUTPUT_PATH = "output_path"
        const val MAX_RETRY = 3

        /** 构建单次渲染任务请求。 */
        fun buildRequest(taskId: String): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<RenderWorker>()
                .setInputData(workDataOf(KEY_TASK_ID to taskId))
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofSeconds(10))
                .addTag("render")
                .addTag("render_$taskId")
                .build()
    }
}
