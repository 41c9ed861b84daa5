/*
 * Takes each emitted task list and pushes it into the fragment's adapter, count label and
 * empty-state views, so the screen shows the latest emission. It writes fragment view fields
 * directly, so it should only collect while those views exist.
 */
package com.telsarel.ai.app.feature.dygrab

import android.view.View

import com.telsarel.ai.app.R
import com.telsarel.ai.app.feature.dygrab.data.DygrabTaskEntity

import kotlinx.coroutines.flow.FlowCollector

/** 把任务列表刷新到列表、计数和空状态视图。 */
internal class TaskListCollector(private val fragment: DygrabFragment) : FlowCollector<List<DygrabTaskEntity>> {
    override suspend fun emit(list: List<DygrabTaskEntity>) {
        fragment.taskAdapter.submitList(list)
        fragment.tvListCount.text = fragment.getString(R.string.dygrab_history_count_fmt, list.size)
        // An empty list shows the placeholder and hides the RecyclerView, and any other list does
        // the reverse, so exactly one is visible.
        if (list.isEmpty()) {
            fragment.tvListEmpty.visibility = View.VISIBLE
            fragment.recyclerTasks.visibility = View.GONE
        } else {
            fragment.tvListEmpty.visibility = View.GONE
            fragment.recyclerTasks.visibility = View.VISIBLE
        }
    }
}
