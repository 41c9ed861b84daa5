/*
 * Watches the render progress map for one batch and re-enables the fragment's generate button once
 * enough of the batch's tasks have finished.
 */
package com.telsarel.ai.app.library

import com.telsarel.ai.app.render.service.RenderProgressBus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 批次渲染进度收集器·批次全部结束时重新启用生成按钮。
 */
internal class RenderProgressCollector(
    private val batchId: String,
    private val totalCount: Int,
    private val fragment: LibraryDetailFragment,
) : FlowCollector<Map<String, List<RenderProgressBus.TaskProgress>>> {

    override suspend fun emit(value: Map<String, List<RenderProgressBus.TaskProgress>>) {
        val tasks = value[batchId] ?: emptyList()
        // A missing or empty entry for the batch leaves nothing to judge yet.
        if (tasks.isEmpty()) return
        val successCount = tasks.count { it.status == RenderProgressBus.TaskStatus.SUCCESS }
        val failedCount = tasks.count { it.status == RenderProgressBus.TaskStatus.FAILED }
        // With totalCount 5, having 3 succeeded and 1 failed keeps waiting. A fifth finished task
        // makes 5, and the button is re-enabled.
        if (successCount + failedCount < totalCount) return
        // 批次完成·重新启用生成按钮
        if (fragment._binding != null) {
            fragment.binding.fabGenerate.isEnabled = true
        }
    }
}
