/*
 * Shows live courses as a list of cards, each with a Coil-loaded cover, a title and a meta line,
 * and hands taps back to the owner through the onClick lambda. Items arrive via submitList; DIFF
 * matches rows by id and redraws a row only when the DTO's equals reports a change.
 */
package com.telsarel.ai.app.feature.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemLiveMyCourseBinding
import com.telsarel.ai.app.feature.live.data.LiveCourseDto

class LiveMyCourseAdapter(
    private val onClick: (LiveCourseDto) -> Unit
) : ListAdapter<LiveCourseDto, LiveMyCourseAdapter.VH>(DIFF) {

    inner class VH(private val binding: ItemLiveMyCourseBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LiveCourseDto) {
            val ivCover = binding.ivCover
            // The same drawable serves as placeholder while loading and as error image, so a null
            // or failing coverUrl still leaves a cover shown.
            val request = ImageRequest.Builder(ivCover.context)
                .data(item.coverUrl)
                .target(ivCover)
                .placeholder(R.drawable.ic_tab_learn)
                .error(R.drawable.ic_tab_learn)
                .crossfade(true)
                .build()
            Coil.imageLoader(ivCover.context).enqueue(request)
            binding.tvTitle.text = item.title ?: "未命名课程"

            // The separator is added only when both parts exist: teacher "Li" with 12 lessons
            // gives "Li · 12" plus the suffix, while a blank teacher with 0 lessons leaves the
            // meta text empty.
            val meta = StringBuilder()
            if (!item.teacherName.isNullOrBlank()) {
                meta.append(item.teacherName)
            }
            if (item.lessonCount > 0) {
                if (meta.isNotEmpty()) meta.append(" · ")
                meta.append("${item.lessonCount}课时")
            }
            binding.tvMeta.text = meta.toString()

            binding.root.setOnClickListener { onClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemLiveMyCourseBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) =
        holder.bind(getItem(position))

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LiveCourseDto>() {
            override fun areItemsTheSame(oldItem: LiveCourseDto, newItem: LiveCourseDto) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: LiveCourseDto, newItem: LiveCourseDto) = oldItem == newItem
        }
    }
}
