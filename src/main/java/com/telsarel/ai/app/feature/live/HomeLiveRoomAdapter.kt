/*
 * Shows a submitted list of LiveRoomDto as room items, diffing by id and then by full equality.
 * Binding maps the raw status string to a label and a badge background, and builds a teacher line
 * that adds the online count only for live rooms. It loads the cover through Coil, or the default
 * artwork when there is none. Every bound child view forwards taps to onClick with the bound room.
 */
package com.telsarel.ai.app.feature.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemHomeLiveRoomBinding
import com.telsarel.ai.app.feature.live.data.LiveRoomDto

class HomeLiveRoomAdapter(
    private val onClick: (LiveRoomDto) -> Unit
) : ListAdapter<LiveRoomDto, HomeLiveRoomAdapter.RoomViewHolder>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LiveRoomDto>() {
            override fun areItemsTheSame(oldItem: LiveRoomDto, newItem: LiveRoomDto): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: LiveRoomDto, newItem: LiveRoomDto): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        val binding = ItemHomeLiveRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RoomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class RoomViewHolder(private val binding: ItemHomeLiveRoomBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(room: LiveRoomDto) {
            binding.tvTitle.text = room.title ?: "未命名直播"
            // Status is matched against exact uppercase strings; a null or any unknown value falls
            // to the not-yet-started label.
            binding.tvStatus.text = when (room.status) {
                "LIVE" -> "直播中"
                "ENDED" -> "回放"
                "SCHEDULED" -> "预告"
                else -> "待开播"
            }
            // Only LIVE gets the red badge; ended, scheduled and unknown rooms share the chip
            // background.
            binding.tvStatus.setBackgroundResource(
                if (room.status == "LIVE") R.drawable.bg_red_badge else R.drawable.bg_selected_tag_chip
            )
            binding.tvMeta.text = buildString {
                append(room.teacherName ?: "待定老师")
                // For a LIVE room with 230 viewers and no teacher, this yields the fallback name
                // plus · 230人在线; other statuses show the teacher alone.
                if (room.status == "LIVE") {
                    append(" · ${room.onlineCount}人在线")
                }
            }
            // Both null and whitespace-only URLs take the default-artwork branch, so no request is
            // made for a blank address.
            if (!room.coverUrl.isNullOrBlank()) {
                binding.ivCover.load(room.coverUrl) {
                    crossfade(true)
                    placeholder(R.drawable.cloud_edit_hero_bg)
                    error(R.drawable.cloud_edit_hero_bg)
                }
            } else {
                // No cover: show the default artwork directly
                binding.ivCover.load(R.drawable.cloud_edit_hero_bg)
            }
            // The same handler goes on the root and each child view, so a tap landing on any of
            // them opens the room, not only taps on the root.
            val openRoom = { onClick(room) }
            binding.root.setOnClickListener { openRoom() }
            binding.ivCover.setOnClickListener { openRoom() }
            binding.tvTitle.setOnClickListener { openRoom() }
            binding.tvStatus.setOnClickListener { openRoom() }
            binding.tvMeta.setOnClickListener { openRoom() }
        }
    }
}
