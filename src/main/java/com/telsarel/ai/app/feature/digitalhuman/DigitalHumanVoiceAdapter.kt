/*
 * Shows a list of voice options as rows, each with a label, a badge, a source line, a check mark
 * for the selected row and a play/pause preview button. Selection and preview state are held in
 * the adapter as two keys, not in the items. Changing either key redraws only the rows whose key
 * matches the old or new value. Taps go to the two constructor callbacks and never change state
 * here, so the owner must call setSelected and setPreviewing to show the result.
 */
package com.telsarel.ai.app.feature.digitalhuman

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemDigitalHumanVoiceBinding

class DigitalHumanVoiceAdapter(
    private val onSelect: (DigitalHumanVoiceOption) -> Unit,
    private val onPreview: (DigitalHumanVoiceOption) -> Unit
) : ListAdapter<DigitalHumanVoiceOption, DigitalHumanVoiceAdapter.VH>(DIFF) {

    /**
     * Key of the row that shows the check mark, or null for none; bind compares it with item.key,
     * so every row with a matching key is marked.
     */
    private var selectedKey: String? = null
    private var previewingKey: String? = null

    /**
     * This has no equality guard, unlike setPreviewing, so calling setSelected("a") twice redraws
     * row "a" both times.
     */
    fun setSelected(key: String?) {
        val old = selectedKey
        selectedKey = key
        notifyKeys(old, key)
    }

    /**
     * The guard skips redundant redraws, for example setPreviewing(null) when nothing is
     * previewing.
     */
    fun setPreviewing(key: String?) {
        if (previewingKey != key) {
            val old = previewingKey
            previewingKey = key
            notifyKeys(old, key)
        }
    }

    /** Refreshes the rows whose key matches either the old or the new key. */
    private fun notifyKeys(oldKey: String?, newKey: String?) {
        // This walks the whole current list on each change. item.key is a non-null String, so a
        // null old or new key matches no row.
        currentList.forEachIndexed { idx, item ->
            if (item.key == oldKey || item.key == newKey) notifyItemChanged(idx)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemDigitalHumanVoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    inner class VH(private val binding: ItemDigitalHumanVoiceBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DigitalHumanVoiceOption) {
            binding.tvVoiceName.text = item.label
            binding.tvVoiceBadge.text = item.badge
            // The source line and the badge both come from the same source field.
            binding.tvVoiceDesc.text = if (item.source == VoiceSource.MINE) "我的音色" else "公共音色"

            val isSelected = item.key == selectedKey
            binding.ivVoiceSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
            binding.root.isSelected = isSelected

            // The button is hidden when the URL is null or blank, so onPreview can only fire for
            // rows that have a URL.
            val hasPreview = !item.previewUrl.isNullOrBlank()
            binding.btnVoicePreview.visibility = if (hasPreview) View.VISIBLE else View.GONE

            val isPreviewing = item.key == previewingKey
            // The icon is pause only for the row whose key equals previewingKey; every other row
            // shows play.
            binding.btnVoicePreview.setImageResource(if (isPreviewing) R.drawable.ic_pause else R.drawable.ic_play)
            // Listeners are set again on each bind because holders are recycled, so each one
            // captures the item currently bound.
            binding.btnVoicePreview.setOnClickListener { onPreview(item) }
            binding.root.setOnClickListener { onSelect(item) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<DigitalHumanVoiceOption>() {
            // Rows are identified by key, so an item whose label changes under the same key is
            // updated in place rather than replaced.
            override fun areItemsTheSame(oldItem: DigitalHumanVoiceOption, newItem: DigitalHumanVoiceOption): Boolean {
                return oldItem.key == newItem.key
            }

            // Data-class equality compares all constructor properties; badge is not compared, but
            // it follows from source.
            override fun areContentsTheSame(oldItem: DigitalHumanVoiceOption, newItem: DigitalHumanVoiceOption): Boolean {
                return oldItem == newItem
            }
        }
    }
}
