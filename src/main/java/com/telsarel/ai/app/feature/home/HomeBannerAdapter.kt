/*
 * Shows banners in a RecyclerView, loading each image from its image_url with Coil and a
 * crossfade, and passing taps to the optional callback. submit swaps the whole backing list, and
 * then onBindViewHolder hands the item at each position to the holder's bind.
 */
package com.telsarel.ai.app.feature.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.telsarel.ai.app.databinding.ItemHomeBannerBinding
import com.telsarel.ai.app.feature.home.data.HomeBannerDto

class HomeBannerAdapter(
    private val onClick: ((HomeBannerDto) -> Unit)? = null
) : RecyclerView.Adapter<HomeBannerAdapter.VH>() {

    private val items = ArrayList<HomeBannerDto>()

    fun submit(list: List<HomeBannerDto>) {
        items.clear()
        items.addAll(list)
        // No diffing is done, so every visible row rebinds; an empty list leaves zero rows.
        notifyDataSetChanged()
    }

    inner class VH(private val binding: ItemHomeBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HomeBannerDto) {
            val urlStr = item.image_url
            val imageView = binding.bannerImage
            val loader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(urlStr)
                .target(imageView)
                .crossfade(true)
                .build()
            loader.enqueue(request)
            // Set again on every bind so a recycled row reports its current item; with no
            // callback, taps do nothing.
            binding.root.setOnClickListener { onClick?.invoke(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Passing false leaves attaching the view to the RecyclerView.
        val binding = ItemHomeBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
