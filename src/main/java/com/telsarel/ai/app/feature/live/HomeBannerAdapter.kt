/*
 * Fills the home banner carousel, turning each LiveBannerDto into a card with a tag badge, title,
 * description and cover image. BannerViewHolder.bind fills the views that onCreateViewHolder
 * inflates once per holder. DIFF lets ListAdapter update only the banners whose id or contents
 * changed, and taps go to the onClick callback from the constructor.
 */
package com.telsarel.ai.app.feature.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemLiveHomeBannerBinding
import com.telsarel.ai.app.feature.live.data.LiveBannerDto

/**
 * ListAdapter: banner carousel item with cover image, tag badge
 * and headline text.
 */
class HomeBannerAdapter(
    private val onClick: (LiveBannerDto) -> Unit,
) : ListAdapter<LiveBannerDto, HomeBannerAdapter.BannerViewHolder>(DIFF) {

    inner class BannerViewHolder(
        private val binding: ItemLiveHomeBannerBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(banner: LiveBannerDto) {
            // A missing tag falls back to a fixed default label. A missing title or description
            // clears the text instead, so recycled cards show nothing stale.
            binding.tvBannerTag.text = banner.tag ?: "精选"
            binding.tvBannerTitle.text = banner.title ?: ""
            binding.tvBannerDesc.text = banner.description ?: ""

            binding.ivBanner.load(banner.imageUrl) {
                crossfade(true)
                placeholder(R.drawable.home_hero_bg)
                error(R.drawable.home_hero_bg)
            }

            // The listener is replaced on every bind, so it captures the banner this holder
            // currently shows rather than one it showed before recycling.
            binding.root.setOnClickListener { onClick(banner) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemLiveHomeBannerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LiveBannerDto>() {
            // Banners are matched by id, so a banner whose other fields change is updated in place
            // rather than removed and reinserted.
            override fun areItemsTheSame(oldItem: LiveBannerDto, newItem: LiveBannerDto): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: LiveBannerDto, newItem: LiveBannerDto): Boolean =
                oldItem == newItem
        }
    }
}
