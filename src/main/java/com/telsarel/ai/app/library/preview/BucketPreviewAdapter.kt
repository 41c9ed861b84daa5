/*
 * Supplies one ViewPager2 page per path, labelled with its one-based index and the text after the
 * last slash. It only renders labels; playback is driven by the hosting activity.
 */
package com.telsarel.ai.app.library.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemBucketPreviewPageBinding

/**
 * 库预览页 ViewPager2 adapter — 一页一段素材.
 *
 * 每页显示序号 + 文件名 (路径最后一段).
 */
class BucketPreviewAdapter(
    private val paths: List<String>
) : RecyclerView.Adapter<BucketPreviewAdapter.PageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = ItemBucketPreviewPageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // An out-of-range position returns without binding, leaving the recycled view's previous
        // text in place instead of throwing.
        val path = paths.getOrNull(position) ?: return
        holder.bind(path, position)
    }

    override fun getItemCount(): Int = paths.size

    class PageViewHolder(
        private val binding: ItemBucketPreviewPageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(path: String, position: Int) {
            // substringAfterLast returns the whole string when there is no slash, so "clip.mp4"
            // stays as is and "/a/b/c.mp4" shows "c.mp4".
            val fileName = path.substringAfterLast('/')
            binding.tvClipFilename.text = binding.root.context.getString(
                R.string.bucket_preview_clip_name_format,
                position + 1,
                fileName
            )
        }
    }
}
