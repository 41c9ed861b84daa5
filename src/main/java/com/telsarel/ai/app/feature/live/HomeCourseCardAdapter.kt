/*
 * Feeds a RecyclerView with course cards from a submitted list of LiveCourseDto, diffing updates
 * by id and then by field equality. Each bind writes the title, price text and student count,
 * loads the cover through Coil, and sends taps on the card to the onClick callback given at
 * construction.
 */
package com.telsarel.ai.app.feature.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemHomeCourseCardBinding
import com.telsarel.ai.app.feature.live.data.LiveCourseDto

class HomeCourseCardAdapter(
    private val onClick: (LiveCourseDto) -> Unit
) : androidx.recyclerview.widget.ListAdapter<LiveCourseDto, HomeCourseCardAdapter.CourseViewHolder>(DIFF) {

    companion object {
        /**
         * The same id means the same course, and whole-object equality decides whether it needs
         * rebinding, so a changed field redraws only that card.
         */
        private val DIFF = object : DiffUtil.ItemCallback<LiveCourseDto>() {
            override fun areItemsTheSame(oldItem: LiveCourseDto, newItem: LiveCourseDto): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: LiveCourseDto, newItem: LiveCourseDto): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val binding = ItemHomeCourseCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CourseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class CourseViewHolder(private val binding: ItemHomeCourseCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(course: LiveCourseDto) {
            binding.tvTitle.text = course.title.orEmpty()
            // A zero or negative price shows the free label; otherwise the Double's default string
            // is used, so 20.0 renders as ¥20.0 and 19.9 as ¥19.9.
            binding.tvPrice.text = if (course.price <= 0.0) "免费" else "¥${course.price}"
            binding.tvStudents.text = "${course.studentCount}人学"
            binding.ivCover.load(course.coverUrl) {
                crossfade(true)
                placeholder(R.drawable.cloud_edit_hero_bg)
                error(R.drawable.cloud_edit_hero_bg)
            }
            // The listener is replaced on every bind, so a recycled card always reports the course
            // it currently shows.
            binding.root.setOnClickListener { onClick(course) }
        }
    }
}
