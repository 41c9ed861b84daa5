/*
 * Turns a list of MaterialEntity items into grid cells. The ListAdapter compares each new list
 * against the old one using DIFF and rebinds only the cells that changed. Each bind picks a
 * thumbnail source and fills in the type badge, the duration, the title, the source tag and the
 * model line, then attaches the click callbacks. Labels and placeholder icons come from the type
 * and source strings; an unknown value is shown as its raw string or gets the workshop icon.
 */
package com.telsarel.ai.app.material

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.db.entity.MaterialEntity
import com.telsarel.ai.app.databinding.ItemMaterialBinding

/** Grid adapter for material items. */
class MaterialGridAdapter(
    private val onClick: (MaterialEntity) -> Unit,
    private val onLongClick: ((MaterialEntity) -> Unit)? = null,
) : ListAdapter<MaterialEntity, MaterialGridAdapter.VH>(DIFF) {

    class VH(val binding: ItemMaterialBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Cells are matched by id, and any difference reported by equals rebinds the matched cell.
         */
        private val DIFF = object : DiffUtil.ItemCallback<MaterialEntity>() {
            override fun areItemsTheSame(old: MaterialEntity, new: MaterialEntity) = old.id == new.id
            override fun areContentsTheSame(old: MaterialEntity, new: MaterialEntity) = old == new
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemMaterialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        val b = holder.binding

        // Only null values are skipped, so a blank thumbnailUrl shows the placeholder even when
        // url or localPath is set.
        val thumbUrl = item.thumbnailUrl ?: item.url ?: item.localPath
        if (thumbUrl != null && thumbUrl.isNotBlank()) {
            b.ivThumb.load(thumbUrl) {
                crossfade(true)
                // The same icon for the item's type is shown while loading and if loading fails.
                placeholder(placeholderFor(item.type))
                error(placeholderFor(item.type))
            }
        } else {
            b.ivThumb.setImageResource(placeholderFor(item.type))
        }

        b.tvTypeBadge.text = typeBadgeText(item.type)

        // The duration is set to GONE in every other case so a recycled cell never keeps an
        // earlier item's duration.
        if ((item.type == "video" || item.type == "audio") && item.durationMs != null) {
            b.tvDuration.visibility = View.VISIBLE
            b.tvDuration.text = formatDuration(item.durationMs)
        } else {
            b.tvDuration.visibility = View.GONE
        }

        // If the filename is blank, the title becomes the first 20 characters of the prompt, or
        // the id when there is no prompt.
        b.tvTitle.text = item.filename.ifBlank { item.prompt?.take(20) ?: item.id }
        b.tvSourceTag.text = sourceText(item.source)

        if (item.source == "aigc" && !item.model.isNullOrBlank()) {
            b.tvMeta.visibility = View.VISIBLE
            b.tvMeta.text = item.model
        } else {
            b.tvMeta.visibility = View.GONE
        }

        b.root.setOnClickListener { onClick(item) }
        if (onLongClick != null) {
            // Returning true consumes the long press so no click follows it; when there is no
            // callback, the listener is cleared so a recycled view drops the old one.
            b.root.setOnLongClickListener { onLongClick(item); true }
        } else {
            b.root.setOnLongClickListener(null)
        }
    }

    private fun typeBadgeText(type: String): String = when (type) {
        "image" -> "图片"
        "video" -> "视频"
        "audio" -> "音频"
        "text" -> "文案"
        else -> type
    }

    private fun sourceText(source: String): String = when (source) {
        "aigc" -> "AIGC"
        "cloud" -> "云端"
        "local" -> "本地"
        else -> source
    }

    private fun placeholderFor(type: String): Int = when (type) {
        "image" -> R.drawable.ic_tab_aigc
        "video" -> R.drawable.ic_tab_workshop
        "audio" -> R.drawable.ic_tab_works
        "text" -> R.drawable.ic_tab_mine
        else -> R.drawable.ic_tab_workshop
    }

    /**
     * Sub-second remainders are dropped and minutes never roll over into hours, e.g. 125000 ms
     * gives "02:05" and 3600000 ms gives "60:00".
     */
    private fun formatDuration(ms: Long): String {
        val totalSec = ms / 1000
        val m = totalSec / 60
        val s = totalSec % 60
        return String.format("%02d:%02d", m, s)
    }
}
