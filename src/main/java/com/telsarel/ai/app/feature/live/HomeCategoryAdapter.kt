/*
 * Renders the home category row and highlights the one card whose key matches activeKey. The
 * caller sets activeKey and submits HomeCategoryUi items. bind compares each item's key with
 * activeKey and picks the inner background, icon container tint and text color to match, while the
 * icon tint stays the same either way. DIFF identifies items by key, and taps are passed to the
 * onClick callback.
 */
package com.telsarel.ai.app.feature.live

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemHomeCategoryBinding

/**
 * ListAdapter: category card used by the Douyin home header.
 */
class HomeCategoryAdapter(
    private val onClick: (HomeCategoryUi) -> Unit,
) : ListAdapter<HomeCategoryUi, HomeCategoryAdapter.CategoryViewHolder>(DIFF) {

    /**
     * This value is read only inside bind, so a new value shows on a card only after that card is
     * bound again. It starts as "all", which marks the item with that key as selected.
     */
    var activeKey: String = "all"

    inner class CategoryViewHolder(
        private val binding: ItemHomeCategoryBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HomeCategoryUi) {
            binding.ivCategoryIcon.setImageResource(item.iconRes)
            binding.tvCategoryName.text = item.name

            val isActive = item.key == activeKey
            // The root carries no background; selection is expressed by the inner
            // bg_live_category_active drawable instead.
            binding.categoryRoot.background = null

            // Selection indicator lives on the inner surface.
            binding.selectableContent.background = if (isActive) {
                ContextCompat.getDrawable(binding.root.context, R.drawable.bg_live_category_active)
            } else {
                // Setting null for the unselected case matters because holders are recycled.
                // Without it, a card that was once active would keep the highlight drawable.
                null
            }
            // Example: with activeKey "all", the item keyed "all" gets a white icon container and
            // white text. Every other item gets brand_primary_subtle behind the icon and
            // text_primary for its text.
            val iconBackground = if (isActive) R.color.white else R.color.brand_primary_subtle
            val iconTint = R.color.douyin_pink
            val textColor = if (isActive) R.color.white else R.color.text_primary

            binding.iconContainer.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(binding.root.context, iconBackground)
            )
            binding.ivCategoryIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(binding.root.context, iconTint)
            )
            binding.tvCategoryName.setTextColor(
                ContextCompat.getColor(binding.root.context, textColor)
            )

            binding.root.setOnClickListener { onClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemHomeCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<HomeCategoryUi>() {
            // Items are matched by key, so a card keeps its position when its name or icon
            // changes. areContentsTheSame then uses equals to decide whether to rebind it.
            override fun areItemsTheSame(oldItem: HomeCategoryUi, newItem: HomeCategoryUi): Boolean = oldItem.key == newItem.key
            override fun areContentsTheSame(oldItem: HomeCategoryUi, newItem: HomeCategoryUi): Boolean = oldItem == newItem
        }
    }
}
