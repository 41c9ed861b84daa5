/*
 * Binds a list of digital-human tasks to item rows and hands taps on a row, or on its download
 * button, back to the two callbacks given at construction. ListAdapter diffs each submitted list
 * with DIFF: it matches rows by taskNo and rebinds them when the DTOs are not equal. Each bind
 * derives the status text and badge colour from the raw status string through the companion
 * helpers. It also resets every view it touches, so a recycled row carries nothing over from its
 * previous task.
 */
package com.telsarel.ai.app.feature.digitalhuman

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.dispose
import coil.load

import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemDigitalHumanTaskBinding
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanTaskDto

/**
 * 数字人任务列表适配器：封面、标题、状态徽标、时间与错误信息，
 * 已完成且有产出地址时显示下载按钮。
 *
 * 状态徽标颜色：completed → douyin_pink；failed → status_error；pending/running → bg_blue_600；其他 → text_tertiary。
 */
class DigitalHumanTaskAdapter(
    private val onClick: (DigitalHumanTaskDto) -> Unit,
    private val onDownload: (DigitalHumanTaskDto) -> Unit,
) : ListAdapter<DigitalHumanTaskDto, DigitalHumanTaskAdapter.VH>(DIFF) {

    inner class VH(private val binding: ItemDigitalHumanTaskBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(task: DigitalHumanTaskDto) {
            // Shows only the last 8 characters of taskNo; a shorter number is shown whole.
            binding.tvTitle.text = "任务 " + task.taskNo.takeLast(8)
            binding.tvStatus.text = statusLabel(task)
            binding.tvStatus.setBackgroundColor(
                binding.root.context.getColor(statusColorRes(task)),
            )
            // Replaces "T" with a space and keeps the first 16 characters, which cuts an ISO-style
            // timestamp down to minutes. A null time shows as empty.
            binding.tvTime.text = (task.createdAt ?: "").replace("T", " ").take(16)
            // Both visibility and text are set on every bind, so a recycled row never keeps an old
            // error.
            binding.tvError.visibility = if (!task.errorMsg.isNullOrBlank()) View.VISIBLE else View.GONE
            binding.tvError.text = task.errorMsg.orEmpty()
            // 下载按钮：仅 completed 且有 outputUrl 才显示
            val canDownload = task.status == "completed" && !task.outputUrl.isNullOrBlank()
            binding.btnDownload.visibility = if (canDownload) View.VISIBLE else View.GONE
            // Set on every bind so the button always reports the task currently bound, even though
            // it is visible only when canDownload holds.
            binding.btnDownload.setOnClickListener { onDownload(task) }
            if (!task.previewUrl.isNullOrBlank()) {
                binding.ivCover.colorFilter = null  // 确保真图不被占位色染色
                binding.ivCover.load(task.previewUrl) {
                    crossfade(true)
                    placeholder(R.drawable.ic_category_digital_human)
                    error(R.drawable.ic_category_digital_human)
                }
            } else {
                // Cancels any pending Coil request on this recycled view, so a late image from the
                // earlier task cannot overwrite the placeholder.
                binding.ivCover.dispose()
                binding.ivCover.setImageResource(R.drawable.ic_category_digital_human)
                binding.ivCover.setColorFilter(binding.root.context.getColor(R.color.text_tertiary))
            }
            binding.root.setOnClickListener { onClick(task) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemDigitalHumanTaskBinding.inflate(inflater, parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<DigitalHumanTaskDto>() {
            override fun areItemsTheSame(
                oldItem: DigitalHumanTaskDto,
                newItem: DigitalHumanTaskDto,
            ): Boolean = oldItem.taskNo == newItem.taskNo

            override fun areContentsTheSame(
                oldItem: DigitalHumanTaskDto,
                newItem: DigitalHumanTaskDto,
            ): Boolean = oldItem == newItem
        }

        private fun statusLabel(task: DigitalHumanTaskDto): String = when (task.status) {
            "completed" -> "已完成"
            "pending"   -> "排队中"
            "running"   -> "合成中"
            "failed"    -> "失败"
            else        -> task.status
        }

        /**
         * Returns a colour resource id, which bind resolves through the row's context before
         * painting the badge.
         */
        private fun statusColorRes(task: DigitalHumanTaskDto): Int = when (task.status) {
            "completed" -> R.color.douyin_pink
            "pending", "running" -> R.color.bg_blue_600
            "failed" -> R.color.status_error
            else -> R.color.text_tertiary
        }
    }
}
