/*
 * Shows ProcessOption entries as list rows and keeps which ones are selected or disabled in two
 * sets beside the submitted list. A tap only calls onClick. The caller decides the new selection
 * and pushes it back through setSelected or setSelectedBulk, which redraw just the check mark and
 * tint through a payload, while setDisabled rebinds every row fully.
 */
package com.telsarel.ai.app.feature.cloudedit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemProcessOptionBinding

/**
 * 云端剪辑精修 ProcessOption 网格 adapter.
 *
 * 维护选中 / 禁用两个集合, 选中状态变化通过 PAYLOAD_REFRESH 局部刷新.
 */
class ProcessOptionAdapter(
    private val onClick: (ProcessOption) -> Unit
) : ListAdapter<ProcessOption, ProcessOptionAdapter.VH>(DIFF) {

    /**
     * These sets live outside the items, so submitList leaves them untouched and each later bind
     * reads them again.
     */
    private val selected: MutableSet<ProcessOption> = mutableSetOf()
    private val disabled: MutableSet<ProcessOption> = mutableSetOf()

    companion object {
        private const val PAYLOAD_REFRESH = "payload_refresh"

        private val DIFF = object : DiffUtil.ItemCallback<ProcessOption>() {
            // Enum entries are singletons, so an entry already shown compares equal to itself and
            // DiffUtil reports it unchanged.
            override fun areItemsTheSame(a: ProcessOption, b: ProcessOption): Boolean = a.key == b.key
            override fun areContentsTheSame(a: ProcessOption, b: ProcessOption): Boolean = a === b
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val b = ItemProcessOptionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(b)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val opt = getItem(position)
        holder.bind(opt, selected.contains(opt), disabled.contains(opt))
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full bind through super. A payload only redraws the check mark and
        // tint, keeping the listener, enabled flag and alpha from the last full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val opt = getItem(position)
            holder.refreshSelected(selected.contains(opt), disabled.contains(opt))
        }
    }

    /** 切单个选中状态, 用 PAYLOAD_REFRESH 局部刷新 */
    fun setSelected(option: ProcessOption, isSelected: Boolean) {
        if (isSelected) selected.add(option) else selected.remove(option)
        // indexOf gives -1 for an option that is not in the current list; the set still changes,
        // but no row is redrawn.
        val pos = currentList.indexOf(option)
        if (pos >= 0) notifyItemChanged(pos, PAYLOAD_REFRESH)
    }

    /** bulk 同步选中状态 */
    fun setSelectedBulk(newSelected: Set<ProcessOption>) {
        selected.clear()
        selected.addAll(newSelected)
        // Every row gets the payload, changed or not. Rows are not rebuilt; only refreshSelected
        // runs.
        notifyItemRangeChanged(0, itemCount, PAYLOAD_REFRESH)
    }

    fun setDisabled(newDisabled: Set<ProcessOption>) {
        disabled.clear()
        disabled.addAll(newDisabled)
        // A payload refresh would not be enough here, because bind must run again to replace the
        // click listener, the enabled flag and the alpha, which capture the disabled state.
        notifyDataSetChanged()
    }

    fun getSelected(): Set<ProcessOption> = selected.toSet()

    inner class VH(private val b: ItemProcessOptionBinding) : RecyclerView.ViewHolder(b.root) {

        fun bind(opt: ProcessOption, isSelected: Boolean, isDisabled: Boolean) {
            b.optionIcon.setImageResource(opt.iconRes)
            b.optionLabel.text = opt.displayName
            applySelectedVisual(isSelected, isDisabled)
            b.root.setOnClickListener {
                if (!isDisabled) onClick(opt)
            }
            b.root.isEnabled = !isDisabled
            b.root.alpha = if (isDisabled) 0.4f else 1f
        }

        fun refreshSelected(isSelected: Boolean, isDisabled: Boolean) {
            applySelectedVisual(isSelected, isDisabled)
        }

        private fun applySelectedVisual(isSelected: Boolean, isDisabled: Boolean) {
            b.optionCheck.visibility = if (isSelected) View.VISIBLE else View.GONE
            b.root.isSelected = isSelected
            // Disabled wins over selected: a disabled option that is selected keeps its check mark
            // but gets the disabled tint.
            val tint = when {
                isDisabled -> R.color.icon_process_disabled
                isSelected -> R.color.red_brand
                else -> R.color.icon_process_color
            }
            b.optionIcon.setColorFilter(ContextCompat.getColor(b.root.context, tint))
        }
    }
}
