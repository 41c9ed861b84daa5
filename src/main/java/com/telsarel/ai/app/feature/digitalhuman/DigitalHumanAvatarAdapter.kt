/*
 * Shows avatars in a RecyclerView, marks the one whose selectionId equals selectedId, and passes
 * row taps and preview-button taps to the two callbacks. Lists arrive through submit, which first
 * drops a selection that is not in the new list and then hands the list to ListAdapter's diffing.
 * Each bind reads selectedId, so changing it rebinds every visible row.
 */
package com.telsarel.ai.app.feature.digitalhuman

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import coil.load
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemDigitalHumanAvatarBinding

class DigitalHumanAvatarAdapter(
    private val onSelect: (DigitalHumanAvatar) -> Unit,
    private val onPreview: (DigitalHumanAvatar) -> Unit
) : ListAdapter<DigitalHumanAvatar, DigitalHumanAvatarAdapter.VH>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<DigitalHumanAvatar>() {
            // Entries with the same selectionId but different isMine count as separate items, so
            // they are animated as a removal plus an insertion rather than a change.
            override fun areItemsTheSame(oldItem: DigitalHumanAvatar, newItem: DigitalHumanAvatar): Boolean =
                oldItem.selectionId == newItem.selectionId && oldItem.isMine == newItem.isMine
            override fun areContentsTheSame(oldItem: DigitalHumanAvatar, newItem: DigitalHumanAvatar): Boolean =
                oldItem == newItem
        }
    }

    var selectedId: String? = null
        set(value) {
            // The items stay equal when only the selection moves, so the rows are rebound here.
            if (field != value) { field = value; notifyDataSetChanged() }
        }

    /**
     * Example: selectedId "a" and a new list [b, c] gives null, and that clears the selection;
     * with [a, b] it stays "a".
     */
    fun submit(list: List<DigitalHumanAvatar>) {
        // 确保 selectedId 真正存在于列表中
        val validSelection = list.find { it.selectionId == selectedId }?.selectionId
        // The selection becomes null when the new list has no matching entry.
        selectedId = validSelection
        // The setter above has already rebound the current rows, and the diff then applies the new
        // list.
        submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemDigitalHumanAvatarBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.bind(item, selectedId)
    }

    inner class VH(
        private val binding: ItemDigitalHumanAvatarBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DigitalHumanAvatar, selectedId: String?) {
            binding.tvName.text = item.name
            binding.tvBadge.visibility = if (item.isMine) View.VISIBLE else View.GONE
            // The text is set only for the user's own items, since the badge is hidden for all the
            // others.
            if (item.isMine) binding.tvBadge.text = "我的"

            val isSelected = item.selectionId == selectedId
            binding.root.isSelected = isSelected
            // Unselected rows are dimmed to 85 percent opacity.
            binding.root.alpha = if (isSelected) 1f else 0.85f

            binding.root.setOnClickListener { onSelect(item) }

            val canPreview = !item.previewUrl.isNullOrBlank()
            binding.btnPreview.visibility = if (canPreview) View.VISIBLE else View.GONE
            binding.btnPreview.setOnClickListener { onPreview(item) }

            // Rows are recycled, so each branch undoes what the other may have left: the load
            // branch clears the tint, and the fallback cancels any pending load so it cannot
            // replace the placeholder, then tints it.
            if (!item.coverUrl.isNullOrBlank()) {
                binding.ivCover.clearColorFilter()
                binding.ivCover.load(item.coverUrl) {
                    crossfade(true)
                    size(480, 640)
                    placeholder(R.drawable.ic_category_digital_human)
                    error(R.drawable.ic_category_digital_human)
                }
            } else {
                binding.ivCover.dispose()
                binding.ivCover.setImageResource(R.drawable.ic_category_digital_human)
                binding.ivCover.setColorFilter(
                    binding.root.context.getColor(R.color.text_tertiary)
                )
            }
        }
    }
}
