/*
 * Binds paged WorkEntity rows into grid cells and forwards taps and long presses to the callbacks
 * passed in. The paging library compares rows through DIFF, which matches them by id and redraws a
 * row when its entity is no longer equal. Each bind fills the title, subtitle, source badge and
 * duration, then loads a local thumbnail with Coil or falls back to a solid colour. Before a
 * holder is reused, onViewRecycled clears its image.
 */
package com.telsarel.ai.app.feature.works

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import coil.load
import coil.request.CachePolicy
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemWorkBinding
import com.telsarel.ai.app.feature.works.data.WorkEntity
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

class WorksGridAdapter(
    private val scope: CoroutineScope,
    private val onClick: (WorkEntity) -> Unit,
    private val onLongClick: (WorkEntity) -> Unit,
) : PagingDataAdapter<WorkEntity, WorksGridAdapter.VH>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemWorkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // getItem gives null for a position whose data is not loaded yet, and the holder is then
        // left as it is.
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    override fun onViewRecycled(holder: VH) {
        // 回收时清掉缩略图，避免复用时露出上一项的图
        holder.binding.ivThumb.setImageDrawable(null)
        super.onViewRecycled(holder)
    }

    inner class VH(val binding: ItemWorkBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: WorkEntity) {
            binding.tvTitle.text = item.title
            // A blank subtitle is built from template and fps: template "Slide" with fps 30 gives
            // "Slide · 30fps".
            binding.tvSubtitle.text = item.subtitle.ifBlank {
                item.template + " · " + item.fps + "fps"
            }
            binding.tvDuration.text = formatDuration(item.durationMs ?: 0L)

            // The badge colour follows the raw source string, and any value other than the two
            // known ones gets the same blue used for thumbnail placeholders.
            val statusColorRes = when (item.source) {
                "sequence" -> R.color.source_sequence
                "mixcut"   -> R.color.accent_purple
                else       -> R.color.bg_blue_600
            }
            binding.tvStatusBadge.text = item.sourceLabel
            binding.tvStatusBadge.setBackgroundColor(
                ContextCompat.getColor(binding.root.context, statusColorRes),
            )

            // 本地文件存在时用 Coil 加载缩略图，否则显示纯色占位
            val thumb = item.localPath?.takeIf { it.isNotBlank() && File(it).exists() }
            if (thumb != null) {
                binding.ivThumb.load(File(thumb)) {
                    placeholder(R.color.bg_blue_600)
                    error(R.color.bg_blue_600)
                    memoryCachePolicy(CachePolicy.ENABLED)
                    diskCachePolicy(CachePolicy.ENABLED)
                    crossfade(true)
                }
            } else {
                // Without a usable file, any pending Coil request is cancelled so a late result
                // cannot fill the reused view, and then the colour background shows.
                binding.ivThumb.dispose()
                binding.ivThumb.setImageDrawable(null)
                binding.ivThumb.setBackgroundResource(R.color.bg_blue_600)
            }

            binding.root.setOnClickListener { onClick(item) }
            binding.root.setOnLongClickListener { onLongClick(item); true }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<WorkEntity>() {
            override fun areItemsTheSame(a: WorkEntity, b: WorkEntity) = a.id == b.id
            override fun areContentsTheSame(a: WorkEntity, b: WorkEntity) = a == b
        }

        /**
         * Whole seconds are split into minutes and seconds with no hour field: 125000 ms gives
         * "02:05" and 3700000 ms gives "61:40". Zero or a negative value gives "--:--", and a null
         * duration is passed in as 0.
         */
        fun formatDuration(durationMs: Long): String {
            if (durationMs <= 0) return "--:--"
            val totalSec = TimeUnit.MILLISECONDS.toSeconds(durationMs)
            val min = totalSec / 60
            val sec = totalSec % 60
            return String.format("%02d:%02d", min, sec)
        }
    }
}
