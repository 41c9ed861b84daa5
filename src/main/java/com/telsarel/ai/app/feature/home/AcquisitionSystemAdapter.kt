/*
 * Shows a list of AcquisitionSystem cards in a RecyclerView and reports taps through the onClick
 * callback passed to the constructor. Lists enter through submit, ListAdapter diffs them against
 * the current list using DIFF, and each VH fills its card from one item.
 */
package com.telsarel.ai.app.feature.home

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.databinding.ItemAcquisitionSystemCardBinding
import com.telsarel.ai.app.feature.home.data.AcquisitionSystem

class AcquisitionSystemAdapter(
    private val onClick: (AcquisitionSystem) -> Unit
) : ListAdapter<AcquisitionSystem, AcquisitionSystemAdapter.VH>(DIFF) {

    companion object {
        /**
         * Rows are matched by id, so an item that keeps its id but changes other fields is redrawn
         * in place rather than removed and inserted.
         */
        private val DIFF = object : DiffUtil.ItemCallback<AcquisitionSystem>() {
            override fun areItemsTheSame(old: AcquisitionSystem, new: AcquisitionSystem) = old.id == new.id
            override fun areContentsTheSame(old: AcquisitionSystem, new: AcquisitionSystem) = old == new
        }
    }

    fun submit(list: List<AcquisitionSystem>) {
        submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemAcquisitionSystemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    inner class VH(private val binding: ItemAcquisitionSystemCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AcquisitionSystem) {
            binding.tvTitle.text = item.title
            binding.tvDesc.text = item.desc
            binding.ivIcon.setImageResource(item.iconRes)
            // SRC_IN tints only the icon's opaque pixels with iconColor, so the icon keeps its
            // shape.
            binding.ivIcon.setColorFilter(item.iconColor, PorterDuff.Mode.SRC_IN)

            // The listener captures the item from this bind, so a recycled card reports the item
            // it now shows.
            binding.root.setOnClickListener {
                onClick(item)
            }
        }
    }
}
