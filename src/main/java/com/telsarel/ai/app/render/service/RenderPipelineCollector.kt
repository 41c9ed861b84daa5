/*
 * Mirrors each pipeline update for one task into the notification text and progress, then persists
 * it through the state store; nulls and other tasks are ignored.
 */
package com.telsarel.ai.app.render.service

import com.telsarel.ai.app.render.core.RenderTask
import kotlinx.coroutines.flow.FlowCollector

internal class RenderPipelineCollector(
    private val task: RenderTask,
    private val service: RenderService
) : FlowCollector<RenderTask?> {
    override suspend fun emit(value: RenderTask?) {
        if (value != null && value.taskId == task.taskId) {
            val status = value.status
            service.updateNotification(status.displayName, value.progress)
            service.stateStore.save(value)
        }
    }
}
