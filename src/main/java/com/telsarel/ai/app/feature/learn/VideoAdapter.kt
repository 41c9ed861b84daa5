/*
 * A RecyclerView list adapter for video cards that diffs submitted lists by id and by equality.
 * Each bind cancels the holder's previous Coil request and records the bound item. If there is a
 * cover URL, it loads it with Coil after layout and falls back to VideoThumbnailHelper if the load
 * fails; with no cover URL it uses the helper directly. The first image completion from any holder
 * fires onFirstImageLoaded through a flag that all holders share. A card click is forwarded unless
 * the item's video URL is non-blank and lacks an http or https prefix.
 */
package com.telsarel.ai.app.feature.learn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.CachePolicy
import coil.request.Disposable
import coil.request.ImageRequest
import com.telsarel.ai.app.databinding.ItemLearnVideoBinding
import com.telsarel.ai.app.feature.learn.data.VideoItemDto
import java.util.Locale

/**
 * 视频列表 Adapter
 * - 点击整张卡片触发 onClick 回调
 * - videoDuration 按时长条件可见
 * - onFirstImageLoaded 首张封面加载完成回调（仅触发一次）
 */
class VideoAdapter(
    private val onClick: (VideoItemDto) -> Unit,
    private val onFirstImageLoaded: (() -> Unit)? = null
) : ListAdapter<VideoItemDto, VideoAdapter.VH>(DIFF) {

    /**
     * The flag lives on the adapter, so every holder shares it, and nothing resets it:
     * onFirstImageLoaded fires at most once per adapter, even across later submit calls.
     */
    private var firstImageCallbackFired = false

    /**
     * This only delegates to submitList, so ListAdapter diffs the new list against the current one
     * using DIFF.
     */
    fun submit(list: List<VideoItemDto>) {
        submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Inflated with attachToParent false because RecyclerView attaches the row itself.
        val binding = ItemLearnVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The holder is inner so it can reach the adapter's shared flag and its onFirstImageLoaded
     * callback.
     */
    inner class VH(val binding: ItemLearnVideoBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the pending Coil request, so a rebind can cancel it before the reused view shows
         * an older cover.
         */
        private var coverRequest: Disposable? = null
        /**
         * Records the last bound item, so the posted load can tell whether the holder was rebound
         * before the post ran.
         */
        private var boundItem: VideoItemDto? = null

        fun bind(item: VideoItemDto) {
            val ctx = binding.root.context
            // Cancelled first, so a slow request for the previous item cannot finish into this
            // reused ImageView.
            coverRequest?.dispose()
            coverRequest = null
            boundItem = item

            // 1. 设置占位图 + 文本（图片加载放在 post 内，拿到宽高后再发起）
            binding.videoCover.setImageResource(android.R.color.darker_gray)
            binding.videoTitle.text = item.title

            // A null duration counts as 0 and hides the label; for example, 125 seconds shows
            // "02:05".
            val durSec = item.duration ?: 0
            if (durSec > 0) {
                binding.videoDuration.visibility = View.VISIBLE
                binding.videoDuration.text = formatDuration(durSec)
            } else {
                binding.videoDuration.visibility = View.GONE
            }

            // 2. 视频缩略图加载
            //    有封面 URL → Coil 加载；否则 → VideoThumbnailHelper 抽取视频首帧
            //    注意：需在 post 内 size + target 传入
            val coverUrl = item.cover_url.orEmpty()
            when {
                coverUrl.isNotBlank() -> binding.videoCover.post {
                    // A reference check: if bind ran again with another item before this post
                    // executed, this stale load is dropped.
                    if (boundItem !== item) return@post
                    // Before layout, width or height may be 0, so 360x200 is used as the decode
                    // size instead.
                    val w = binding.videoCover.width.takeIf { it > 0 } ?: 360
                    val h = binding.videoCover.height.takeIf { it > 0 } ?: 200
                    // 显式指定 size + target，让 Coil 按 view 尺寸解码
                    val bmp = binding.videoCover
                    val loader = Coil.imageLoader(bmp.context)
                    val req = ImageRequest.Builder(bmp.context)
                        .data(coverUrl)
                        .target(bmp)
                        .crossfade(true)
                        .placeholder(android.R.color.darker_gray)
                        .error(android.R.color.darker_gray)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .size(w, h)
                        .listener(
                            onSuccess = { _, _ ->
                                fireFirstImageLoadedOnce()
                            },
                            // 封面加载失败时回退到抽取视频首帧
                            onError = { _, _ ->
                                VideoThumbnailHelper.loadFirstFrame(ctx, item.video_url, bmp) {
                                    // Both the Coil success path and the fallback path report to
                                    // the same once-only signal.
                                    fireFirstImageLoadedOnce()
                                }
                            }
                        )
                        .build()
                    // Stored so the next bind can dispose it.
                    coverRequest = loader.enqueue(req)
                }
                else -> VideoThumbnailHelper.loadFirstFrame(ctx, item.video_url, binding.videoCover) {
                    fireFirstImageLoadedOnce()
                }
            }

            // 3. 点击整张卡片 → onClick 回调
            //    URL 安全校验：非空 URL 仅允许 http/https scheme
            binding.root.setOnClickListener {
                // A blank video URL still reaches onClick; only a non-blank URL without an http or
                // https prefix is stopped with a toast.
                if (item.video_url.isNotBlank() && !isSafeHttpUrl(item.video_url)) {
                    Toast.makeText(binding.root.context, "视频地址无效", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                onClick(item)
            }
        }

        private fun fireFirstImageLoadedOnce() {
            if (firstImageCallbackFired) return
            firstImageCallbackFired = true
            onFirstImageLoaded?.invoke()
        }
    }

    companion object {
        /**
         * Rows match by id, and their contents by ==, so any other changed field rebinds that row
         * instead of moving it.
         */
        private val DIFF = object : DiffUtil.ItemCallback<VideoItemDto>() {
            override fun areItemsTheSame(old: VideoItemDto, new: VideoItemDto) = old.id == new.id
            override fun areContentsTheSame(old: VideoItemDto, new: VideoItemDto) = old == new
        }

        // 最小 scheme 白名单：只允许 http/https
        fun isSafeHttpUrl(url: String): Boolean {
            if (url.isBlank()) return false
            val lower = url.lowercase(Locale.ROOT)
            return lower.startsWith("http://") || lower.startsWith("https://")
        }

        /**
         * Minutes are not folded into hours, so 3725 seconds gives "62:05"; bind only calls this
         * with a value above 0.
         */
        fun formatDuration(sec: Int): String {
            val m = sec / 60
            val s = sec % 60
            return String.format("%02d:%02d", m, s)
        }
    }
}
