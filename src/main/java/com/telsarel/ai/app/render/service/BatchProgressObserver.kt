/*
 * Suspends while collecting the pipeline's task flow into a BatchProgressCollector for this batch
 * entry.
 */
package com.telsarel.ai.app.render.service

import com.telsarel.ai.app.render.core.RenderTask

internal suspend fun RenderService.observeBatchProgress(
    task: RenderTask,
    batchId: String,
    idx: Int,
    tasks: List<RenderTask>
) {
    pipeline.task.collect(BatchProgressCollector(task, this, batchId, idx, tasks))
}
