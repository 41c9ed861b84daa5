/*
 * Shows background choices in a RecyclerView, highlights the row whose url equals selectedUrl, and
 * passes taps to onSelect. Assigning selectedUrl does not rebind anything, so rows already on
 * screen keep their old highlight until they are bound again.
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
import com.telsarel.ai.app.databinding.ItemDigitalHumanBackgroundBinding
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanBackgroundDto

class DigitalHumanBackgroundAdapter(
    private val onSelect: (DigitalHumanBackgroundDto) -> Unit
) : ListAdapter<DigitalHumanBackgroundDto, DigitalHumanBackgroundAdapter.VH>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<DigitalHumanBackgroundDto>() {
            // Identity is by id alone, and contents are compared with equals, so a changed name or
            // cover under the same id rebinds that row.
            override fun areItemsTheSame(
                oldItem: DigitalHumanBackgroundDto,
                newItem: DigitalHumanBackgroundDto
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: DigitalHumanBackgroundDto,
                newItem: DigitalHumanBackgroundDto
            ): Boolean = oldItem == newItem
        }
    }

    /**
     * This is matched against each item's url, not its id or coverUrl.
     */
    var selectedUrl: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemDigitalHumanBackgroundBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    inner class VH(
        private val binding: ItemDigitalHumanBackgroundBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DigitalHumanBackgroundDto) {
            binding.tvName.text = item.name.ifBlank { "背景" }
            // The null check keeps a null selection from matching any item.
            val isSelected = selectedUrl != null && selectedUrl == item.url
            binding.root.isSelected = isSelected
            binding.ivSelected.visibility = if (isSelected) View.VISIBLE else View.GONE

            // The cover is preferred, and a null or blank cover falls back to the background url.
            // Example: coverUrl "" with url "x.jpg" loads "x.jpg".
            val displayUrl = item.coverUrl?.takeIf { it.isNotBlank() } ?: item.url
            if (!displayUrl.isNullOrBlank()) {
                binding.ivCover.load(displayUrl) {
                    crossfade(true)
                    size(360, 480)
                    placeholder(R.drawable.ic_category_digital_human)
                    error(R.drawable.ic_category_digital_human)
                }
            } else {
                // Cancels a load still pending from this row's previous item so that it cannot
                // replace the placeholder. Unlike the avatar rows, no tint is set or cleared here.
                binding.ivCover.dispose()
                binding.ivCover.setImageResource(R.drawable.ic_category_digital_human)
            }

            binding.root.setOnClickListener { onSelect(item) }
        }
    }
}
