/*
 * Renders a list of ArticleBrief rows for a RecyclerView and diffs updates through ListAdapter.
 * DIFF matches rows by id and treats any field change as a content change. onCreateViewHolder
 * inflates ItemArticleTaskBinding. onBindViewHolder hands the item at a position to VH.bind, which
 * fills the title, platform, status style, time and cover, then wires the two click callbacks
 * passed to the constructor.
 */
package com.telsarel.ai.app.feature.article

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemArticleTaskBinding
import com.telsarel.ai.app.feature.article.data.ArticleBrief
import com.telsarel.ai.app.feature.article.data.ArticleStatus

/** 文章历史列表 Adapter（DiffUtil ListAdapter） */
class ArticleTaskAdapter(
    private val onClick: (ArticleBrief) -> Unit,
    private val onLongClick: (ArticleBrief) -> Unit,
) : ListAdapter<ArticleBrief, ArticleTaskAdapter.VH>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ArticleBrief>() {
            // Rows are matched by id alone, so a task whose status changes keeps its position and
            // is rebound rather than removed and re-inserted.
            override fun areItemsTheSame(oldItem: ArticleBrief, newItem: ArticleBrief) =
                oldItem.id == newItem.id

            // data class 自动 equals
            override fun areContentsTheSame(oldItem: ArticleBrief, newItem: ArticleBrief) =
                oldItem == newItem
        }
    }

    inner class VH(val binding: ItemArticleTaskBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ArticleBrief) {
            // 标题兜底："未命名任务"
            binding.tvTitle.text = item.title?.takeIf { it.isNotBlank() } ?: "未命名任务"
            binding.tvPlatform.text = platformLabel(item.platform)

            // 状态文案/颜色/背景（4 = 成功，5 = 失败，其余为处理中）
            val status = ArticleStatus.of(item.status)
            binding.tvStatus.text = status.label()
            // Styling branches on the raw status code, not on the ArticleStatus object; every code
            // other than CODE_DONE and CODE_FAILED, such as 0, gets the warning colour and pending
            // background.
            val (colorRes, bgRes) = when (item.status) {
                ArticleStatus.CODE_DONE -> Pair(R.color.status_success, R.drawable.bg_status_success)
                ArticleStatus.CODE_FAILED -> Pair(R.color.status_error, R.drawable.bg_status_failed)
                else -> Pair(R.color.status_warning, R.drawable.bg_status_pending)
            }
            binding.tvStatus.setTextColor(binding.root.context.getColor(colorRes))
            binding.tvStatus.setBackgroundResource(bgRes)

            // Shows only the first 16 characters, with 'T' replaced by a space; a null timestamp
            // gives empty text.
            binding.tvTime.text = item.createdAt?.take(16)?.replace('T', ' ') ?: ""

            // 封面加载（null/空串时显示占位图，占位与 error 同资源）
            val coverUrl = item.coverUrl?.takeIf { it.isNotBlank() }
            val ivCover = binding.ivCover
            val imageLoader = Coil.imageLoader(ivCover.context)
            val request = ImageRequest.Builder(ivCover.context)
                .data(coverUrl)
                .target(ivCover)
                .crossfade(true)
                .placeholder(R.drawable.ic_tab_article)
                .error(R.drawable.ic_tab_article)
                .build()
            // enqueue returns at once; the image is set on ivCover when the load finishes or
            // fails.
            imageLoader.enqueue(request)

            // Listeners are set again on every bind so they capture this item, not the one the
            // recycled view showed before.
            binding.root.setOnClickListener { onClick(item) }
            // Returning true consumes the long press, so no click callback follows it.
            binding.root.setOnLongClickListener { onLongClick(item); true }
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemArticleTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(getItem(position))

    /** 平台英文 key 转中文显示（未知 key 默认原值） */
    private fun platformLabel(p: String?): String = when (p) {
        "douyin" -> "抖音"
        "bilibili" -> "B站"
        "kuaishou" -> "快手"
        "xiaohongshu" -> "小红书"
        "tiktok" -> "TikTok"
        "youtube" -> "YouTube"
        "weixin" -> "视频号"
        "weibo" -> "微博"
        "upload" -> "上传文件"
        "", null -> "未知"
        else -> p
    }
}
