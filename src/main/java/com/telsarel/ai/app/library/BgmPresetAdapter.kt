/*
 * Shows public BGM presets, each with a name, a description that falls back to mood, and a
 * download icon. Unavailable presets are drawn at half alpha with a grey icon and a placeholder
 * suffix, and taps on them are ignored. Available rows hand the preset to onClick. Lists are
 * diffed by id, and equals decides whether a row is rebound.
 */
package com.telsarel.ai.app.library

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemBgmPresetBinding
import com.telsarel.ai.app.render.config.PublicBgmPreset

/**
 * 公共 BGM 预设适配器：name + 描述（空则 mood）+ 下载图标。
 * 点击整行 → onClick（仅可用条目）。
 */
class BgmPresetAdapter(
    private val onClick: (PublicBgmPreset) -> Unit,
) : ListAdapter<PublicBgmPreset, BgmPresetAdapter.VH>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemBgmPresetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.bind(item, onClick)
    }

    class VH(val binding: ItemBgmPresetBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: PublicBgmPreset,
            onClick: (PublicBgmPreset) -> Unit,
        ) {
            binding.tvPresetName.text = item.displayName
            // available=true → 显示 description（空则 mood）；available=false → 同上 + 占位文案
            binding.tvPresetDesc.text = if (item.available) item.description.ifBlank { item.mood }
            else "${item.description.ifBlank { item.mood }} (待补充)"

            // Alpha, the click listener and the tint are set in both branches on every bind, so a
            // recycled row never keeps a previous preset's look or action.
            val ctx = binding.root.context
            val availableAlpha = if (item.available) 1f else 0.5f
            binding.root.alpha = availableAlpha
            // 整行点击（仅可用时）
            binding.root.setOnClickListener { if (item.available) onClick(item) }
            // 下载图标 tint：可用橙色 / 不可用灰
            val tintColor = if (item.available) {
                ContextCompat.getColor(ctx, R.color.brand_orange)
            } else {
                ContextCompat.getColor(ctx, R.color.text_tertiary)
            }
            // The tint is a single color for all view states.
            binding.imgDownload.imageTintList = ColorStateList.valueOf(tintColor)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<PublicBgmPreset>() {
            // Presets with the same id are treated as one row, so an updated preset rebinds in
            // place instead of being removed and re-added.
            override fun areItemsTheSame(a: PublicBgmPreset, b: PublicBgmPreset) = a.id == b.id
            override fun areContentsTheSame(a: PublicBgmPreset, b: PublicBgmPreset) = a == b
        }
    }
}
