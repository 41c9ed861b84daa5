/*
 * Runs one batch of render tasks one after another and reports every step to the service's
 * progress bus, queue, quota launcher and notification. Each task is stamped with the batch's
 * device tier, enqueued, and marked running. While it renders, two helper coroutines stream and
 * tick its progress. The render itself happens under the service-wide render mutex. If the batch
 * coroutine is cancelled, unfinished indices are marked failed before the cancellation is
 * rethrown. Whatever the outcome, the batch is reported finished, the active job is cleared and
 * the service may stop.
 */
package com.telsarel.ai.app.render.service

import android.util.Log
import com.telsarel.ai.app.render.core.DeviceTier
import com.telsarel.ai.app.render.core.RenderTask
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock

// startRenderBatch 主渲染循环协程体

internal suspend fun CoroutineScope.renderBatch(tasks: List<RenderTask>, batchId: String, context: RenderService, deviceTier: DeviceTier) =
    StartRenderBatchJob(context, batchId, tasks, deviceTier).invoke(this)

/**
 * Holds the inputs of one batch run; the service reference gives it the shared queue, progress
 * bus, mutex, state store and scope that other batches use too.
 */
internal class StartRenderBatchJob(
        private val service: RenderService,
        private val batchId: String,
        private val tasks: List<RenderTask>,
        private val tier: DeviceTier
    ) {
    // The scope argument is not used here; helper coroutines are started in service.scope instead,
    // so they outlive this call unless cancelled explicitly.
    suspend fun invoke(scope: CoroutineScope) {
        try {
            // Tasks are handled strictly in list order, and idx is the batchIndex used for every
            // progress entry of that task.
            tasks.forEachIndexed { idx, task ->
                // tier 透传
                val taskWithTier = task.copy(deviceTier = tier)

                // A refused enqueue is labelled a duplicate only if the id is already in the
                // queue's taskIds; any other refusal is reported as "queue full".
                if (!service.queue.enqueue(taskWithTier.taskId)) {
                    val reason =
                            if (taskWithTier.taskId in service.queue.taskIds.value)
                                    "duplicate enqueue"
                            else "queue full"
                    Log.w("RenderService", "taskId=${taskWithTier.taskId} 入队失败 ($reason), 跳过 + 退 1 条额度")
                    service.progressBus.update(
                        batchId =
                            batchId,
                        idxInBatch = idx,
                        total =
                            tasks.size,
                        percent =
                            0,
                        status =
                            RenderProgressBus.TaskStatus
                                .FAILED,
                        errorMsg =
                            reason
                    )
                    // The refused task counts as one failed render, so one unit of quota is
                    // returned before moving on.
                    service.batchLauncher.onRenderFailed(
                        batchId,
                        count = 1,
                        reason = reason
                    )
                    // This only skips to the next task; the rest of the batch still runs.
                    return@forEachIndexed
                }
                // The task is marked running in the queue before its RUNNING progress entry is
                // published at percent 0.
                service.queue.markRunning(taskWithTier.taskId)
                service.progressBus.update(
                    batchId =
                        batchId,
                    idxInBatch = idx,
                    total =
                        tasks.size,
                    percent =
                        0,
                    status =
                        RenderProgressBus.TaskStatus
                            .RUNNING
                )

                // Launched in service.scope rather than the batch coroutine, so cancelling the
                // batch does not stop it; the finally block below cancels it along with tickJob.
                val progressObserver =
                        service.scope.launch {
                            service.observeBatchProgress(
                                task = taskWithTier,
                                batchId = batchId,
                                idx = idx,
                                tasks = tasks
                            )
                        }
                val tickJob =
                        service.scope.launch {
                            service.tickBatchProgress(
                                scope = this,
                                task = taskWithTier,
                                batchId = batchId,
                                idx = idx,
                                tasks = tasks
                            )
                        }

                val finalTask =
                        try {
                            // The service-wide mutex lets only one pipeline render run at a time,
                            // even when batches overlap.
                            service.renderMutex.withLock {
                                service.pipeline.start(taskWithTier)
                            }
                        } catch (e: CancellationException) {
                            // The queue slot is released before the cancellation propagates to the
                            // outer handler. The CancellationException clause comes first, so
                            // cancellation never turns into a FAILED task.
                            service.queue.markCompleted(taskWithTier.taskId)
                            throw e
                        } catch (e: Exception) {
                            Log.e("RenderService", "渲染 taskId=${taskWithTier.taskId} 异常: ${e.message}", e)
                            service.progressBus.update(
                                batchId =
                                    batchId,
                                idxInBatch =
                                    idx,
                                total =
                                    tasks.size,
                                percent =
                                    100,
                                status =
                                    RenderProgressBus
                                        .TaskStatus
                                        .FAILED,
                                errorMsg =
                                    e.message
                            )
                            // A render exception becomes a FAILED task copy, so the shared
                            // completion code below handles it. That code publishes the FAILED
                            // entry a second time and returns quota.
                            taskWithTier.copy(
                                status =
                                    RenderTask.Status
                                        .FAILED,
                                lastError =
                                    e.message,
                                finishedAt =
                                    System.currentTimeMillis()
                            )
                        } finally {
                            // Runs on success, failure and cancellation alike, so neither helper
                            // keeps updating progress after the render ends.
                            progressObserver.cancel()
                            tickJob.cancel()
                        }

                service.queue.markCompleted(taskWithTier.taskId)
                // Statuses other than FINALIZED and FAILED publish no final progress entry and
                // take no action below.
                if (finalTask.status == RenderTask.Status.FINALIZED) {
                    service.progressBus.update(
                        batchId = batchId,
                        idxInBatch = idx,
                        total = tasks.size,
                        percent = 100,
                        status = RenderProgressBus.TaskStatus.SUCCESS,
                        outputPath = finalTask.outputFinalPath()
                    )
                } else if (finalTask.status == RenderTask.Status.FAILED) {
                    service.progressBus.update(
                        batchId = batchId,
                        idxInBatch = idx,
                        total = tasks.size,
                        percent = 100,
                        status = RenderProgressBus.TaskStatus.FAILED,
                        errorMsg = finalTask.lastError
                    )
                }

                when (finalTask.status) {
                    RenderTask.Status.FINALIZED -> {
                        // The stored state of a finalized task is cleared before completeFinalTask
                        // is started.
                        service.stateStore.clear(taskWithTier.taskId)
                        // completeFinalTask runs in service.scope after the stored state is cleared, so
                        // the loop does not wait for it.
                        service.scope.launch { service.completeFinalTask(finalTask) }
                    }
                    RenderTask.Status.FAILED -> {
                        // A failed task gets a broadcast with an empty message when lastError is
                        // null, and its quota refund reason is capped at 200 characters.
                        service.sendBroadcast(
                            "com.telsarel.ai.app.render.action.FAILED",
                            taskWithTier.taskId,
                            finalTask.lastError ?: ""
                        )
                        // 退额度: 单条 failed -> onRenderFailed(1)
                        service.batchLauncher.onRenderFailed(
                            batchId,
                            count = 1,
                            reason = (finalTask.lastError ?: "render failed").take(200)
                        )
                    }
                    else -> {}
                }
                // The percent uses integer division. For example, the second of three tasks gives
                // (1 + 1) * 100 / 3 = 66. Skipped tasks also reach this line only if they were not
                // refused, since refused ones return early.
                service.updateNotification(
                    "批量渲染中 (${idx + 1}/${tasks.size})",
                    (idx + 1) * 100 / tasks.size
                )
            }

            Log.i("RenderService", "批量渲染完成: batchId=$batchId count=${tasks.size}")
        } catch (e: CancellationException) {
            // On cancellation, every index with no progress entry, or still WAITING or RUNNING, is
            // marked FAILED with "service stopped", and failBatchOnStop runs once for each such
            // index.
            tasks.forEachIndexed { idx, _ ->
                val progress =
                        service.progressBus.progress.value[batchId]
                                ?.firstOrNull { it.batchIndex == idx }
                // 未完成的任务标记为失败
                if (progress == null ||
                        progress.status == RenderProgressBus.TaskStatus.WAITING ||
                        progress.status == RenderProgressBus.TaskStatus.RUNNING) {
                    service.progressBus.update(
                        batchId = batchId,
                        idxInBatch = idx,
                        total = tasks.size,
                        percent = 100,
                        status = RenderProgressBus.TaskStatus.FAILED,
                        errorMsg = "service stopped"
                    )
                    // withContext(NonCancellable) 包清理 suspend call — 避免 cancel 后立即抛 CancellationException 中断清理
                    withContext(NonCancellable) {
                        // This runs once per unfinished index, not once per batch. For example, a
                        // cancel during task 2 of 4 leaves indices 2 and 3 unfinished, so it runs
                        // twice.
                        service.failBatchOnStop(batchId)
                    }
                }
            }
            // The cancellation is rethrown so the caller still sees the job as cancelled after
            // cleanup.
            throw e
        } finally {
            // batch job 结束
            service.batchLauncher.onBatchFinished(batchId)
            // The order matters here: the launcher is told first, then the active job is cleared,
            // so the idle check below no longer sees this batch as running.
            service.activeBatchJob = null
            service.maybeStopServiceIfIdle()
        }
    }
}
