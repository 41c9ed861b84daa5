/*
 * Lists project entries in a RecyclerView, one ItemProjectEntryBinding row each with icon, title
 * and description, and passes a tapped entry to the onClick callback. Lists handed to the
 * ListAdapter are diffed through DIFF, so only changed rows rebind.
 */
package com.telsarel.ai.app.feature.projects

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.databinding.ItemProjectEntryBinding

/** 项目入口网格：图标 + 标题 + 描述，点击回调 [onClick]。 */
class ProjectAdapter(
    private val onClick: (ProjectEntry) -> Unit
) : ListAdapter<ProjectEntry, ProjectAdapter.VH>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ProjectEntry>() {
            // Identity is the key alone, so an entry whose title changes but key stays is treated
            // as an update of the same row rather than a removal plus an insertion.
            override fun areItemsTheSame(oldItem: ProjectEntry, newItem: ProjectEntry): Boolean =
                oldItem.key == newItem.key

            // Equal entries skip rebinding; any difference reported by equals triggers bind again.
            override fun areContentsTheSame(oldItem: ProjectEntry, newItem: ProjectEntry): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemProjectEntryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    inner class VH(
        private val binding: ItemProjectEntryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProjectEntry) {
            binding.ivIcon.setImageResource(item.iconRes)
            binding.tvTitle.text = item.title
            binding.tvDesc.text = item.desc
            // The listener is replaced on every bind, so a recycled row reports the entry it
            // currently shows.
            binding.root.setOnClickListener { onClick(item) }
        }
    }
}
