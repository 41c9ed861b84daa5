/*
 * Polls the pipeline's current task every 200 ms while the scope is active and advances one batch
 * entry's progress within the percent range of its current stage, marking a new stage start
 * whenever the status changes.
 */
package com.telsarel.ai.app.render.service

import com.telsarel.ai.app.render.core.RenderTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun RenderService.tickBatchProgress(
    scope: CoroutineScope,
    task: RenderTask,
    batchId: String,
    idx: Int,
    tasks: List<RenderTask>
) {
    var lastStatus: RenderTask.Status? = null
    while (scope.isActive) {
        delay(200)
        val cur = pipeline.task.value
        if (cur == null || cur.taskId != task.taskId) continue
        val status = cur.status
        // Pending and terminal states are not ticked; the loop keeps polling until the scope is
        // cancelled.
        if (status == RenderTask.Status.PENDING || status == RenderTask.Status.FINALIZED
            || status == RenderTask.Status.FAILED || status == RenderTask.Status.CANCELLED) continue
        // The stage start is marked once per status change, not on every tick.
        if (status != lastStatus) {
            progressBus.setStageStart(batchId, idx)
            lastStatus = status
        }
        val (start, end) = if (task.batchId != null) {
            batchProgressRange(status)
        } else {
            // Non-batch ranges run from this stage's phasePercent to the next stage's, e.g.
            // SLICING spans SLICING to CONCATING; unlisted statuses get a one-point range.
            val s = status.phasePercent
            val e = when (status) {
                RenderTask.Status.PROBING -> RenderTask.Status.SLICING.phasePercent
                RenderTask.Status.SLICING -> RenderTask.Status.CONCATING.phasePercent
                RenderTask.Status.CONCATING -> RenderTask.Status.MIXING.phasePercent
                RenderTask.Status.MIXING -> RenderTask.Status.TRANSCODE.phasePercent
                RenderTask.Status.TRANSCODE -> RenderTask.Status.SUBTITLE.phasePercent
                RenderTask.Status.SUBTITLE -> 99  // 卡 99% 直到完成
                else -> s + 1
            }
            s to e
        }
        progressBus.tickStageProgress(batchId, idx, tasks.size, start, end, RenderProgressBus.TaskStatus.RUNNING)
    }
}
