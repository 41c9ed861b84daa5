/*
 * Renders a submitted list of LiveCourseDto as row items. It uses the same id-based diffing, price
 * rule and Coil cover loading as the card adapter, but shows the teacher and lesson count instead
 * of the student count. Taps on a row go to the onClick callback.
 */
package com.telsarel.ai.app.feature.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemHomeCourseRowBinding
import com.telsarel.ai.app.feature.live.data.LiveCourseDto

class HomeCourseRowAdapter(
    private val onClick: (LiveCourseDto) -> Unit
) : androidx.recyclerview.widget.ListAdapter<LiveCourseDto, HomeCourseRowAdapter.CourseViewHolder>(DIFF) {

    companion object {
        /**
         * Rows match by id; a difference in any field of the data class triggers a rebind of that
         * row.
         */
        private val DIFF = object : DiffUtil.ItemCallback<LiveCourseDto>() {
            override fun areItemsTheSame(oldItem: LiveCourseDto, newItem: LiveCourseDto): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: LiveCourseDto, newItem: LiveCourseDto): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val binding = ItemHomeCourseRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CourseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class CourseViewHolder(private val binding: ItemHomeCourseRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(course: LiveCourseDto) {
            binding.tvTitle.text = course.title.orEmpty()
            // A null teacher falls back to the placeholder teacher text, so a null teacher with 12
            // lessons gives the fallback name followed by · 12课时.
            binding.tvMeta.text = "${course.teacherName ?: "待定老师"} · ${course.lessonCount}课时"
            binding.tvPrice.text = if (course.price <= 0.0) "免费" else "¥${course.price}"
            binding.ivCover.load(course.coverUrl) {
                crossfade(true)
                placeholder(R.drawable.cloud_edit_hero_bg)
                error(R.drawable.cloud_edit_hero_bg)
            }
            // The listener is set on every bind, so a recycled row always reports the course it
            // currently shows.
            binding.root.setOnClickListener { onClick(course) }
        }
    }
}
