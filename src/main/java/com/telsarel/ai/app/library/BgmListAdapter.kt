/*
 * Shows BgmEntity rows, each with name, duration and size, a select radio, a play/pause button and
 * a delete button. The host submits lists, which are diffed by id and then by equality. The host
 * also sets selectedBgmId and playingBgmId from outside. Row taps only report the item through
 * onSelect, onPlay and onDelete, so nothing changes on screen until the host updates those ids. A
 * new selection redraws every row, while a new playing id refreshes just the old and new rows.
 */
package com.telsarel.ai.app.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemBgmBinding
import com.telsarel.ai.app.library.data.BgmEntity

/**
 * 背景音乐管理列表适配器。
 *
 * 状态分两类：
 * - [selectedBgmId]：当前被选为「成片背景音乐」的那条；onSelect(entity)。
 * - [playingBgmId]：当前正在试听的那条；onPlay(entity)。
 */
class BgmListAdapter(
    private val onSelect: (BgmEntity) -> Unit,
    private val onPlay: (BgmEntity) -> Unit,
    private val onDelete: (BgmEntity) -> Unit,
) : ListAdapter<BgmEntity, BgmListAdapter.VH>(DIFF) {

    /** 当前被选为成片配乐的 BGM id；null=未选。setter 会触发重绘。 */
    var selectedBgmId: String? = null
        set(value) {
            // Skipping an unchanged value avoids a needless full redraw when the same id is set
            // again.
            if (field == value) return
            field = value
            // The old selection's position is not kept, so every row is rebound to clear the old
            // check and set the new one.
            notifyDataSetChanged()
        }

    /** 当前正在播放（试听）的 BGM id；null=无。setter 触发重绘（仅高亮变化的两行）。 */
    var playingBgmId: String? = null
        set(value) {
            if (field == value) return
            val old = field
            field = value
            // 找出受影响的两个位置并局部刷新
            val oldIdx = currentList.indexOfFirst { it.id == old }
            val newIdx = currentList.indexOfFirst { it.id == value }
            if (oldIdx >= 0) notifyItemChanged(oldIdx)
            if (newIdx >= 0) notifyItemChanged(newIdx)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemBgmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.bind(
            item,
            isSelected = item.id == selectedBgmId,
            isPlaying = item.id == playingBgmId,
            onSelect,
            onPlay,
            onDelete,
        )
    }

    class VH(val binding: ItemBgmBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: BgmEntity,
            isSelected: Boolean,
            isPlaying: Boolean,
            onSelect: (BgmEntity) -> Unit,
            onPlay: (BgmEntity) -> Unit,
            onDelete: (BgmEntity) -> Unit,
        ) {
            binding.tvBgmName.text = item.displayName
            binding.tvBgmMeta.text = formatMeta(item.durationMs, item.sizeBytes)

            binding.rbBgmSelect.isChecked = isSelected
            binding.root.isSelected = isSelected

            // 试听按钮图标：播放中 → pause，其它一律 play
            binding.btnBgmPlay.setImageResource(
                if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play,
            )

            // Listeners are replaced on each bind so a recycled holder reports the item it now
            // shows.
            binding.root.setOnClickListener { onSelect(item) }
            binding.btnBgmPlay.setOnClickListener { onPlay(item) }
            binding.btnBgmDelete.setOnClickListener { onDelete(item) }

            // 分类与状态标签不显示
            binding.tvBgmCategory?.visibility = android.view.View.GONE
            binding.tvBgmStatus?.visibility = android.view.View.GONE
        }

        private fun formatMeta(durationMs: Long, sizeBytes: Long): String {
            // Integer division truncates: 125999 ms gives 125 s, shown as 02:05. Minutes have no
            // hour rollover, so 3725 s shows 62:05.
            val totalSec = durationMs / 1000
            val m = totalSec / 60
            val s = totalSec % 60
            val sizeKb = sizeBytes / 1024.0
            // Switches to MB at 1024 KB or more: 1572864 bytes is 1536 KB, shown as 1.5 MB, while
            // 512000 bytes shows 500 KB.
            val sizeText = if (sizeKb / 1024.0 >= 1.0) {
                "%.1f MB".format(sizeKb / 1024.0)
            } else {
                "%.0f KB".format(sizeKb)
            }
            return "%02d:%02d · %s".format(m, s, sizeText)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<BgmEntity>() {
            override fun areItemsTheSame(a: BgmEntity, b: BgmEntity) = a.id == b.id
            // A change to any field that BgmEntity's equals compares makes the row rebind.
            override fun areContentsTheSame(a: BgmEntity, b: BgmEntity) = a == b
        }
    }
}
