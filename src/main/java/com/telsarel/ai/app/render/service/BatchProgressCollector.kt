/*
 * Reports one batch entry's progress to the progress bus as running whenever the pipeline emits a
 * non-pending update for that task.
 */
package com.telsarel.ai.app.render.service

import com.telsarel.ai.app.render.core.RenderTask
import kotlinx.coroutines.flow.FlowCollector

internal class BatchProgressCollector(
    private val task: RenderTask,
    private val service: RenderService,
    private val batchId: String,
    private val idx: Int,
    private val tasks: List<RenderTask>
) : FlowCollector<RenderTask?> {
    override suspend fun emit(value: RenderTask?) {
        if (value != null && value.taskId == task.taskId && value.status != RenderTask.Status.PENDING) {
            // Non-batch tasks cap their own progress at 99, so a progress of 100 is reported as
            // 99.
            val pct = if (task.batchId != null) service.batchProgressPercent(value.status) else value.progress.coerceIn(0, 99)
            service.progressBus.update(batchId, idx, tasks.size, pct, RenderProgressBus.TaskStatus.RUNNING)
        }
    }
}
