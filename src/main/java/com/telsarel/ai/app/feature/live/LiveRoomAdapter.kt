/*
 * Shows live rooms as RecyclerView rows, each with a title, a teacher, a status badge, a cover
 * image and a meta line, and passes row taps to the onClick callback. Lists submitted to the
 * ListAdapter are diffed with DIFF, so only rows whose data changed are rebound.
 * onCreateViewHolder inflates a row and onBindViewHolder hands the item to RoomViewHolder.bind.
 * bind turns the status and schedule fields into text and styling through the companion helpers.
 */
package com.telsarel.ai.app.feature.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemLiveRoomBinding
import com.telsarel.ai.app.feature.live.data.LiveRoomDto

class LiveRoomAdapter(
    private val onClick: (LiveRoomDto) -> Unit,
) : ListAdapter<LiveRoomDto, LiveRoomAdapter.RoomViewHolder>(DIFF) {

    inner class RoomViewHolder(private val binding: ItemLiveRoomBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Every view is set on each call because holders are recycled, and a null title or
         * teacherName falls back to fixed placeholder text.
         */
        fun bind(room: LiveRoomDto) {
            binding.tvTitle.text = room.title ?: "未命名直播"
            binding.tvTeacher.text = room.teacherName ?: "待定老师"
            binding.tvStatus.text = statusText(room.status)
            binding.tvStatus.setBackgroundResource(statusBadge(room.status))
            // ENDED text uses the secondary color, to sit on the outline badge from statusBadge;
            // every other status gets white text on a filled badge.
            binding.tvStatus.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (room.status == "ENDED") R.color.text_secondary else R.color.white,
                ),
            )
            val ivCover = binding.ivCover
            val loader: ImageLoader = Coil.imageLoader(ivCover.context)
            // The request targets the ImageView through Coil's shared loader and shows the
            // placeholder drawable until the cover arrives.
            val request = ImageRequest.Builder(ivCover.context)
                .data(room.coverUrl)
                .target(ivCover)
                .crossfade(true)
                .placeholder(R.drawable.cloud_edit_hero_bg)
                .build()
            loader.enqueue(request)
            // For a LIVE room with onlineCount 12, the line starts with the count and an online
            // label, then the schedule text; other statuses show only the schedule text.
            val meta = buildString {
                if (room.status == "LIVE") append("${room.onlineCount}人在线 · ")
                append(formatSchedule(room))
            }
            binding.tvMeta.text = meta
            // The listener is reset on each bind, so a tap reports the room now bound to this
            // holder.
            binding.root.setOnClickListener { onClick(room) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        val binding = ItemLiveRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RoomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LiveRoomDto>() {
            // Rows are matched by id, and the whole DTO is compared with equals, so a change to
            // any compared field rebinds the row.
            override fun areItemsTheSame(oldItem: LiveRoomDto, newItem: LiveRoomDto) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: LiveRoomDto, newItem: LiveRoomDto) = oldItem == newItem
        }

        /**
         * A null or unrecognised status falls into the else branch.
         */
        fun statusText(status: String?): String = when (status) {
            "LIVE" -> "直播中"
            "SCHEDULED" -> "预告"
            "ENDED" -> "回放"
            "DISMISSED" -> "已解散"
            else -> "待开播"
        }

        /**
         * Only LIVE and ENDED have their own drawable; SCHEDULED, DISMISSED, null and unknown
         * statuses share the chip background.
         */
        private fun statusBadge(status: String?): Int = when (status) {
            "LIVE" -> R.drawable.bg_red_badge
            "ENDED" -> R.drawable.bg_outline_card
            else -> R.drawable.bg_selected_tag_chip
        }

        private fun formatSchedule(room: LiveRoomDto): String {
            // actualStartAt is used only when scheduledStartAt is null; a blank scheduledStartAt
            // is not skipped and leads to the fallback text.
            val raw = room.scheduledStartAt ?: room.actualStartAt
            if (raw.isNullOrBlank()) return "时间待定"
            // Swapping T for a space and keeping 16 characters turns an ISO-8601
            // "yyyy-MM-ddTHH:mm:ss" value into "yyyy-MM-dd HH:mm"; the reservation count is shown
            // whatever the status.
            val short = raw.replace('T', ' ').take(16)
            return "${room.reservationCount}人预约 · $short 开播"
        }
    }
}
