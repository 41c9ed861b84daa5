/*
 * Shows course categories as a grid of cells, each with a name and an icon, and passes the tapped
 * CategoryItemDto to onClick. DIFF matches cells by id. bind picks the icon source from the item's
 * icon string: a web link, a named vector, or, when the string is empty, a vector found from the
 * category name.
 */
package com.telsarel.ai.app.feature.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemCourseCategoryGridBinding
import com.telsarel.ai.app.feature.learn.data.CategoryItemDto
import com.telsarel.ai.app.feature.learn.data.IconMapper

class CourseCategoryAdapter(
    private val onClick: (CategoryItemDto) -> Unit
) : ListAdapter<CategoryItemDto, CourseCategoryAdapter.VH>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CategoryItemDto>() {
            override fun areItemsTheSame(old: CategoryItemDto, new: CategoryItemDto) = old.id == new.id
            override fun areContentsTheSame(old: CategoryItemDto, new: CategoryItemDto) = old == new
        }
    }

    fun submit(list: List<CategoryItemDto>) {
        submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemCourseCategoryGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    inner class VH(private val binding: ItemCourseCategoryGridBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CategoryItemDto) {
            binding.tvCategoryName.text = item.name

            val iconStr = item.icon?.trim().orEmpty()
            val isUrl = iconStr.startsWith("http://") || iconStr.startsWith("https://")
            val defaultIcon = R.drawable.ic_tab_learn

            if (isUrl) {
                binding.ivCategoryIcon.load(iconStr) {
                    crossfade(true)
                    placeholder(R.drawable.ic_tab_learn)
                    error(R.drawable.ic_tab_learn)
                }
            } else if (iconStr.isNotEmpty()) {
                val res = IconMapper.toVectorRes(iconStr)
                // A result of 0 means no match, and the cell falls back to ic_tab_learn.
                binding.ivCategoryIcon.setImageResource(if (res != 0) res else defaultIcon)
            } else {
                // Whatever toVectorResByName returns is set as is, without the 0 check used in the
                // branch above.
                val nameRes = IconMapper.toVectorResByName(item.name)
                binding.ivCategoryIcon.setImageResource(nameRes)
            }

            binding.root.setOnClickListener { onClick(item) }
        }
    }
}
