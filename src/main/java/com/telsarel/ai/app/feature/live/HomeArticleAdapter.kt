/*
 * Shows the home article feed as cards. Lists of LiveArticleDto passed to ListAdapter are diffed
 * with DIFF. Each row's views are inflated once in onCreateViewHolder and then refilled by
 * ArticleViewHolder.bind, which sets the texts, loads the cover with Coil and forwards taps to the
 * onClick callback given at construction.
 */
package com.telsarel.ai.app.feature.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemHomeArticleBinding
import com.telsarel.ai.app.feature.live.data.LiveArticleDto

/**
 * ListAdapter: article feed card for the home page.
 */
class HomeArticleAdapter(
    private val onClick: (LiveArticleDto) -> Unit,
) : ListAdapter<LiveArticleDto, HomeArticleAdapter.ArticleViewHolder>(DIFF) {

    inner class ArticleViewHolder(
        private val binding: ItemHomeArticleBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view is written on each bind, and a null title or summary becomes an empty string.
         * A recycled holder therefore never keeps the previous article's text or click target.
         */
        fun bind(article: LiveArticleDto) {
            binding.tvTitle.text = article.title ?: ""
            binding.tvSummary.text = article.summary ?: ""

            binding.ivCover.load(article.coverUrl) {
                crossfade(true)
                placeholder(R.drawable.cloud_edit_hero_bg)
                // One drawable serves as both placeholder and error image, so the card shows it
                // while the cover loads and also when the load fails.
                error(R.drawable.cloud_edit_hero_bg)
            }

            binding.root.setOnClickListener { onClick(article) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val binding = ItemHomeArticleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ArticleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LiveArticleDto>() {
            override fun areItemsTheSame(oldItem: LiveArticleDto, newItem: LiveArticleDto): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: LiveArticleDto, newItem: LiveArticleDto): Boolean =
                oldItem == newItem
        }
    }
}
