/*
 * Shows lesson rows in a RecyclerView through ListAdapter. DiffUtil matches rows by id and
 * compares their content with the DTO's equals, so a submitted list only rebinds rows that
 * changed. Each row shows its 1-based position, title and minutes, and passes taps to onClick.
 */
package com.telsarel.ai.app.feature.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.databinding.ItemLiveLessonBinding
import com.telsarel.ai.app.feature.live.data.LiveLessonDto

class LiveLessonAdapter(
    private val onClick: (LiveLessonDto) -> Unit,
) : ListAdapter<LiveLessonDto, LiveLessonAdapter.LessonViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder {
        val binding = ItemLiveLessonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LessonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LessonViewHolder, position: Int) {
        // The displayed number comes from the adapter position, not from the lesson, so the first
        // row shows 1.
        holder.bind(getItem(position), position + 1)
    }

    inner class LessonViewHolder(private val binding: ItemLiveLessonBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(lesson: LiveLessonDto, index: Int) {
            binding.tvIndex.text = index.toString()
            // A null title falls back to the row number, so an untitled third row reads "3".
            binding.tvTitle.text = lesson.title ?: "$index"
            // Integer division truncates: 150 seconds shows 2, and anything under 60 seconds shows
            // 0.
            binding.tvDuration.text = (lesson.durationSeconds / 60).toString()
            binding.tvFree.text = if (lesson.free) "" else ""
            // The listener is set again on every bind so a reused holder reports the lesson it
            // currently shows.
            binding.root.setOnClickListener { onClick(lesson) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LiveLessonDto>() {
            override fun areItemsTheSame(oldItem: LiveLessonDto, newItem: LiveLessonDto): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: LiveLessonDto, newItem: LiveLessonDto): Boolean = oldItem == newItem
        }
    }
}
