/*
 * Binds BgmTrackUiItem rows into a RecyclerView list, with each row showing name, duration and
 * size, origin icon, category tag and download status. ListAdapter diffs submitted lists by
 * ref.refId. The one selected row is kept separately in selectedItemRefId and checked again on
 * every bind. Row taps always go to onSelect, while the play and delete buttons get listeners only
 * when their callbacks are supplied.
 */
package com.telsarel.ai.app.library

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemBgmBinding
import com.telsarel.ai.app.library.data.BgmCategory
import com.telsarel.ai.app.library.data.BgmTrackOrigin

class BgmTrackAdapter(
    private val onSelect: (BgmTrackUiItem) -> Unit,
    private val onPlay: ((BgmTrackUiItem) -> Unit)? = null,
    private val onDelete: ((BgmTrackUiItem) -> Unit)? = null
) : ListAdapter<BgmTrackUiItem, BgmTrackAdapter.VH>(DIFF) {

    companion object {
        /**
         * The same refId means the same track, so a changed name or status shows as an update, not
         * a remove and insert; contents use data-class equality, which also compares entity.
         */
        private val DIFF = object : DiffUtil.ItemCallback<BgmTrackUiItem>() {
            override fun areItemsTheSame(a: BgmTrackUiItem, b: BgmTrackUiItem): Boolean = a.ref.refId == b.ref.refId
            override fun areContentsTheSame(a: BgmTrackUiItem, b: BgmTrackUiItem): Boolean = a == b
        }
    }

    /**
     * Selection is kept outside the list items, so it does not go through DiffUtil. A change
     * redraws every row because both the old and the new selected row need rebinding, and setting
     * the same id again does nothing. Null means no row is selected.
     */
    var selectedItemRefId: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val b = ItemBgmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(b)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.bind(item, item.ref.refId == selectedItemRefId, onSelect, onPlay, onDelete)
    }

    class VH(val binding: ItemBgmBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            private val diffCallback = object : DiffUtil.ItemCallback<BgmTrackUiItem>() {
                override fun areItemsTheSame(a: BgmTrackUiItem, b: BgmTrackUiItem): Boolean = a.ref.refId == b.ref.refId
                override fun areContentsTheSame(a: BgmTrackUiItem, b: BgmTrackUiItem): Boolean = a == b
            }
        }

        fun bind(
            item: BgmTrackUiItem,
            isSelected: Boolean,
            onSelect: (BgmTrackUiItem) -> Unit,
            onPlay: ((BgmTrackUiItem) -> Unit)?,
            onDelete: ((BgmTrackUiItem) -> Unit)?
        ) {
            binding.tvBgmName.text = item.displayName
            binding.tvBgmMeta.text = formatMeta(item.durationMs, item.sizeBytes)
            binding.rbBgmSelect.isChecked = isSelected
            binding.root.isSelected = isSelected
            // Each bind sets the play icon back to ic_play, so a reused holder starts from the
            // same image whatever it showed before.
            binding.btnBgmPlay.setImageResource(R.drawable.ic_play)

            // 整个cell点击选择
            binding.root.setOnClickListener { onSelect(item) }

            // 试听按钮
            if (onPlay != null) {
                binding.btnBgmPlay.setOnClickListener { onPlay(item) }
            }

            // 删除按钮
            if (onDelete != null) {
                binding.btnBgmDelete.setOnClickListener { onDelete(item) }
            }
            // When onDelete is null the button is hidden, not just left without a listener.
            binding.btnBgmDelete.visibility = if (onDelete != null) View.VISIBLE else View.GONE

            // 来源标记图标
            binding.ivBgmOrigin?.setImageResource(originIconRes(item.sourceOrigin))

            // 分类标签
            binding.tvBgmCategory?.let {
                // OTHER counts as no category and shows no tag.
                if (item.category != BgmCategory.OTHER) {
                    it.visibility = View.VISIBLE
                    it.text = item.category.displayName
                } else {
                    it.visibility = View.GONE
                }
            }

            // 下载状态
            binding.tvBgmStatus?.let {
                // READY clears and hides the label; every other status shows a short visible
                // label.
                val (text, vis) = when (item.downloadStatus) {
                    BgmTrackUiItem.DownloadStatus.READY -> Pair("", View.GONE)
                    BgmTrackUiItem.DownloadStatus.PENDING_DOWNLOAD -> Pair("未下载", View.VISIBLE)
                    BgmTrackUiItem.DownloadStatus.DOWNLOADING -> Pair("下载中", View.VISIBLE)
                    BgmTrackUiItem.DownloadStatus.FAILED -> Pair("失败", View.VISIBLE)
                }
                it.text = text
                it.visibility = vis
            }
        }

        private fun originIconRes(origin: BgmTrackOrigin): Int = when (origin) {
            BgmTrackOrigin.PUBLIC -> R.drawable.ic_bgm_origin_public
            BgmTrackOrigin.USER_LIBRARY -> R.drawable.ic_bgm_origin_user
            BgmTrackOrigin.LOCAL_URL -> R.drawable.ic_bgm_origin_url
            BgmTrackOrigin.LOCAL_FILE -> R.drawable.ic_bgm_origin_local
            BgmTrackOrigin.BUILTIN -> R.drawable.ic_bgm_origin_builtin
        }

        /**
         * Duration is cut to whole seconds and size switches to MB at 1024 KB. For example, 185000
         * ms and 3500000 bytes give "03:05 · 3.3 MB", and 512000 bytes gives "500 KB".
         */
        private fun formatMeta(durationMs: Long, sizeBytes: Long): String {
            val sec = durationMs / 1000
            val mm = sec / 60
            val ss = sec % 60
            val kb = sizeBytes / 1024.0
            val mb = kb / 1024.0
            val sizeStr = if (mb >= 1.0) String.format("%.1f MB", mb) else String.format("%.0f KB", kb)
            return String.format("%02d:%02d · %s", mm, ss, sizeStr)
        }
    }
}
