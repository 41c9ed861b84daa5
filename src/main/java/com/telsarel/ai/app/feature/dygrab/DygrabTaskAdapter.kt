/*
 * Shows a list of grab tasks, each row with a title, creation time, platform label, file size and
 * a video thumbnail. Rows are bound through ListAdapter diffing. Each holder starts a coroutine in
 * the supplied scope to pull a frame on the IO dispatcher, and keeps its Job so the load can be
 * cancelled on rebind or recycle. Taps call onOpen and long presses call onDelete with the bound
 * item.
 */
package com.telsarel.ai.app.feature.dygrab

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.feature.dygrab.data.DygrabTaskEntity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DygrabTaskAdapter(
    private val scope: CoroutineScope,
    private val onOpen: (DygrabTaskEntity) -> Unit,
    private val onDelete: (DygrabTaskEntity) -> Unit
) : ListAdapter<DygrabTaskEntity, DygrabTaskAdapter.VH>(DIFF) {

    companion object {
        /**
         * Rows match by id, and content changes are found with the entity's equals, so an edited
         * row is rebound in place.
         */
        private val DIFF = object : DiffUtil.ItemCallback<DygrabTaskEntity>() {
            override fun areItemsTheSame(oldItem: DygrabTaskEntity, newItem: DygrabTaskEntity): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: DygrabTaskEntity, newItem: DygrabTaskEntity): Boolean = oldItem == newItem
        }

        /**
         * Matches case-insensitively, so "Douyin" maps too; any unknown platform is shown as
         * given.
         */
        private fun platformLabel(platform: String): String = when (platform.lowercase()) {
            "douyin" -> "抖音"
            "kuaishou" -> "快手"
            "xiaohongshu" -> "小红书"
            else -> platform
        }
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumb: ImageView = itemView.findViewById(R.id.iv_thumb)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val tvMeta: TextView = itemView.findViewById(R.id.tv_meta)
        private val tvSize: TextView = itemView.findViewById(R.id.tv_size)
        /**
         * Holds this holder's pending thumbnail load; null when none is running.
         */
        private var thumbJob: Job? = null

        fun bind(item: DygrabTaskEntity) {
            tvTitle.text = item.title.ifBlank { "无标题" }
            tvMeta.text = "${formatTime(item.createdAt)} · ${platformLabel(item.platform)}"
            tvSize.text = if (item.fileSize > 0) {
                // Binary megabytes: 1572864 bytes gives 1.5 MB. Zero or negative sizes show the
                // not-downloaded label.
                val mb = item.fileSize.toDouble() / 1024.0 / 1024.0
                "%.1f MB".format(mb)
            } else {
                "未下载"
            }

            // 默认缩略图
            thumb.setImageResource(R.drawable.ic_tab_article)
            // Resetting the placeholder and cancelling the earlier load keeps a previous item's
            // frame out of this reused row.
            cancelThumbnailJob()

            // 视频首帧缩略图（后台线程提取）
            val path = item.localPath
            // Only existing files get a load; otherwise the placeholder stays.
            if (!path.isNullOrBlank() && File(path).exists()) {
                // A job cancelled before the frame returns stops at withContext and never sets the
                // bitmap.
                thumbJob = scope.launch {
                    val bitmap = withContext(Dispatchers.IO) {
                        loadFirstFrame(path)
                    }
                    if (bitmap != null) {
                        thumb.setImageBitmap(bitmap)
                    }
                }
            }

            itemView.setOnClickListener { onOpen(item) }
            itemView.setOnLongClickListener {
                onDelete(item)
                true
            }
        }

        fun cancelThumbnailJob() {
            thumbJob?.cancel()
            thumbJob = null
        }

        /**
         * Returns null on any failure in setDataSource or extraction; release runs every time and
         * its own errors are swallowed.
         */
        private fun loadFirstFrame(path: String): Bitmap? {
            val mmr = MediaMetadataRetriever()
            return try {
                mmr.setDataSource(path)
                // Time is in microseconds, so this asks for the sync frame nearest one second in.
                mmr.getFrameAtTime(1_000_000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            } catch (e: Exception) {
                null
            } finally {
                runCatching { mmr.release() }
            }
        }

        /**
         * Reads ts as epoch milliseconds, formatted in the device locale and time zone.
         */
        private fun formatTime(ts: Long): String {
            return SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(ts))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_dygrab_task, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Cancels any pending thumbnail load as the row leaves the screen.
     */
    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        holder.cancelThumbnailJob()
    }
}
