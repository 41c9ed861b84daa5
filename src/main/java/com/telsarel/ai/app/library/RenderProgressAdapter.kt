/*
 * Shows one row per batch render task, taken from the RenderProgressBus.TaskProgress list given to
 * the ListAdapter. DIFF matches rows by batchIndex, so a newer update for the same task redraws
 * that task's existing row. onBindViewHolder passes each item and the onDownload callback to
 * VH.bind. bind fills in the index, status, progress bar, percent and error, and shows the
 * download button only for SUCCESS rows with a non-blank localPath.
 */
package com.telsarel.ai.app.library

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemRenderProgressBinding
import com.telsarel.ai.app.render.service.RenderProgressBus

/**
 * 批次渲染进度列表适配器: 每行一条任务的序号、状态、百分比和错误信息;
 * SUCCESS 且有本地路径的行显示下载按钮, 点击回调 onDownload(localPath)。
 */
class RenderProgressAdapter(
    private val onDownload: (String) -> Unit,
) : ListAdapter<RenderProgressBus.TaskProgress, RenderProgressAdapter.VH>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemRenderProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position), onDownload)
    }

    class VH(val binding: ItemRenderProgressBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RenderProgressBus.TaskProgress, onDownload: (String) -> Unit) {
            val ctx = binding.root.context
            // batchIndex is 0-based; rows are numbered from 1.
            binding.tvTaskIndex.text = ctx.getString(R.string.render_task_index_format, item.batchIndex + 1, item.batchTotal)
            binding.tvTaskStatus.text = ctx.getString(
                when (item.status) {
                    RenderProgressBus.TaskStatus.WAITING -> R.string.render_task_status_waiting
                    RenderProgressBus.TaskStatus.RUNNING -> R.string.render_task_status_running
                    RenderProgressBus.TaskStatus.SUCCESS -> R.string.render_task_status_success
                    RenderProgressBus.TaskStatus.FAILED -> R.string.render_task_status_failed
                },
            )
            binding.pbTaskProgress.progress = item.percent
            binding.tvTaskPercent.text = ctx.getString(R.string.render_task_percent_format, item.percent)
            binding.tvTaskError.text = item.error
            // Both null and blank errors hide the view. For example, an error of " " still gives
            // GONE.
            binding.tvTaskError.visibility = if (item.error.isNullOrBlank()) View.GONE else View.VISIBLE

            // The path is copied into a local val so the smart cast to non-null String still holds
            // inside the click lambda.
            val path = item.localPath
            if (item.status == RenderProgressBus.TaskStatus.SUCCESS && !path.isNullOrBlank()) {
                binding.btnTaskDownload.visibility = View.VISIBLE
                // The listener captures this bind's path. A recycled holder gets a new listener
                // each time it binds a SUCCESS row.
                binding.btnTaskDownload.setOnClickListener { onDownload(path) }
            } else {
                binding.btnTaskDownload.visibility = View.GONE
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<RenderProgressBus.TaskProgress>() {
            // Only batchIndex identifies a row. Items with the same index count as the same row,
            // and areContentsTheSame then decides whether to rebind.
            override fun areItemsTheSame(a: RenderProgressBus.TaskProgress, b: RenderProgressBus.TaskProgress): Boolean =
                a.batchIndex == b.batchIndex
            // Uses TaskProgress equality, so any changed field, such as percent going from 40 to
            // 41, rebinds the row.
            override fun areContentsTheSame(a: RenderProgressBus.TaskProgress, b: RenderProgressBus.TaskProgress): Boolean =
                a == b
        }
    }
}
