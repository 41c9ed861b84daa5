/*
 * Shows feature entries as a grid of icon-and-name cards, draws enabled and disabled items
 * differently, and passes taps on enabled items to onClick. Lists arrive through submit and are
 * diffed by id and equality. bind sets the tint, text colour, badge and listener in both branches,
 * so a recycled card keeps none of these from its previous item.
 */
package com.telsarel.ai.app.feature.home

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemFeatureGridCardBinding
import com.telsarel.ai.app.feature.home.data.FeatureItem

class FeatureGridAdapter(
    private val onClick: (FeatureItem) -> Unit
) : ListAdapter<FeatureItem, FeatureGridAdapter.VH>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<FeatureItem>() {
            override fun areItemsTheSame(old: FeatureItem, new: FeatureItem) = old.id == new.id
            override fun areContentsTheSame(old: FeatureItem, new: FeatureItem) = old == new
        }
    }

    fun submit(list: List<FeatureItem>) {
        submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemFeatureGridCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    inner class VH(private val binding: ItemFeatureGridCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FeatureItem) {
            binding.tvName.text = item.name
            binding.ivIcon.setImageResource(item.iconRes)

            // Enabled items use their own iconColor and warm_text_1 for the name.
            if (item.enabled) {
                binding.ivIcon.setColorFilter(item.iconColor, PorterDuff.Mode.SRC_IN)
                binding.tvName.setTextColor(binding.root.context.getColor(R.color.warm_text_1))
                binding.root.isClickable = true
                binding.root.isFocusable = true

                // The badge shows only for text with at least one non-whitespace character; null,
                // "" and "  " all hide it.
                if (!item.badge.isNullOrBlank()) {
                    binding.tvBadge.visibility = View.VISIBLE
                    binding.tvBadge.text = item.badge
                } else {
                    binding.tvBadge.visibility = View.GONE
                }

                binding.root.setOnClickListener {
                    onClick(item)
                }
            } else {
                // Disabled items ignore iconColor and badge and draw both icon and name in
                // warm_text_3.
                binding.ivIcon.setColorFilter(binding.root.context.getColor(R.color.warm_text_3), PorterDuff.Mode.SRC_IN)
                binding.tvName.setTextColor(binding.root.context.getColor(R.color.warm_text_3))
                binding.tvBadge.visibility = View.GONE

                binding.root.isClickable = false
                binding.root.isFocusable = false
                // Clearing the listener means a tap on a disabled card never reaches onClick, even
                // if this holder was bound to an enabled item before.
                binding.root.setOnClickListener(null)
            }
        }
    }
}
