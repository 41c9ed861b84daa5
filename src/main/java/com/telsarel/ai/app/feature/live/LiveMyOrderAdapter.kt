/*
 * Renders the user's orders as cards, taking title, teacher and cover from a course map supplied
 * at construction and keyed by courseId. Each card has two callbacks: onClick for the whole row
 * and onPay for the pay button, which shows only for pending orders. Rows are matched by id and
 * redrawn when the DTO's equals differs.
 */
package com.telsarel.ai.app.feature.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemLiveOrderBinding
import com.telsarel.ai.app.feature.live.data.LiveCourseDto
import com.telsarel.ai.app.feature.live.data.LiveOrderDto

class LiveMyOrderAdapter(
    private val courseMap: Map<Long, LiveCourseDto>,
    private val onClick: (LiveOrderDto) -> Unit,
    private val onPay: (LiveOrderDto) -> Unit
) : ListAdapter<LiveOrderDto, LiveMyOrderAdapter.VH>(DIFF) {

    inner class VH(private val binding: ItemLiveOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the latest Coil request so the no-cover path can cancel it before setting the
         * default drawable. This keeps a recycled holder from later receiving a previous row's
         * image.
         */
        private var coverRequest: Disposable? = null
        fun bind(item: LiveOrderDto) {
            // A courseId missing from the map yields null, and every course-derived field then
            // falls back: the title to the course number, the teacher to empty, and the cover to
            // the default drawable.
            val course = courseMap[item.courseId]
            binding.tvOrderNo.text = item.orderNo ?: "订单 ${item.id}"
            // Status is uppercased before matching, so "paid" and "PAID" map alike. Any other
            // value is shown raw, and null gets the fixed unknown text.
            val statusText = when (item.status?.uppercase()) {
                "PAID" -> "已支付"
                "PENDING" -> "待支付"
                "REFUNDED" -> "已退款"
                "CLOSED" -> "已关闭"
                else -> item.status ?: "未知"
            }
            binding.tvStatus.text = statusText
            binding.tvCourse.text = course?.title ?: "课程 #${item.courseId}"
            binding.tvTeacher.text = course?.teacherName ?: ""
            if (!course?.coverUrl.isNullOrBlank()) {
                val ivCover = binding.ivCover
                val request = ImageRequest.Builder(ivCover.context)
                    .data(course?.coverUrl)
                    .target(ivCover)
                    .crossfade(true)
                    .placeholder(R.drawable.cloud_edit_hero_bg)
                    .error(R.drawable.cloud_edit_hero_bg)
                    .build()
                coverRequest = Coil.imageLoader(ivCover.context).enqueue(request)
            } else {
                coverRequest?.dispose()
                coverRequest = null
                binding.ivCover.setImageResource(R.drawable.cloud_edit_hero_bg)
            }
            binding.tvAmount.text = "¥${item.amount}"
            // Keeps the first 16 characters of an ISO-style timestamp and swaps the T for a space,
            // so "yyyy-MM-ddTHH:mm:ss" displays as "yyyy-MM-dd HH:mm".
            binding.tvTime.text = item.createdAt?.take(16)?.replace("T", " ") ?: ""
            binding.root.setOnClickListener { onClick(item) }
            // equals on a null status returns false, so orders without a status hide the pay
            // button.
            binding.btnPay.visibility = if (item.status.equals("PENDING", ignoreCase = true)) View.VISIBLE else View.GONE
            binding.btnPay.setOnClickListener { onPay(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemLiveOrderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) =
        holder.bind(getItem(position))

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LiveOrderDto>() {
            override fun areItemsTheSame(oldItem: LiveOrderDto, newItem: LiveOrderDto) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: LiveOrderDto, newItem: LiveOrderDto) = oldItem == newItem
        }
    }
}
