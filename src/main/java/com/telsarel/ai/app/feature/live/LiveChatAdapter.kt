/*
 * Keeps chat messages in one list for a RecyclerView: submit replaces the whole list, add appends
 * at the end, and each row shows a name line and a content line.
 */
package com.telsarel.ai.app.feature.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.databinding.ItemLiveChatBinding
import com.telsarel.ai.app.feature.live.data.LiveChatMessageDto

/**
 * Chat lines of a live room: the history first, then each message that arrives over the websocket.
 */
class LiveChatAdapter : RecyclerView.Adapter<LiveChatAdapter.VH>() {

    private val items = ArrayList<LiveChatMessageDto>()

    fun submit(list: List<LiveChatMessageDto>) {
        items.clear()
        items.addAll(list)
        // A full refresh, since submit may change every row.
        notifyDataSetChanged()
    }

    fun add(item: LiveChatMessageDto) {
        items.add(item)
        // Only the new last row is announced, so existing rows are not rebound.
        notifyItemInserted(items.size - 1)
    }

    inner class VH(private val binding: ItemLiveChatBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LiveChatMessageDto) {
            // Without a nickname the name is a fixed label plus the user id; a null id leaves the
            // bare label.
            binding.tvChatName.text = item.nickname ?: "用户${item.userId ?: ""}"
            binding.tvChatContent.text = item.content.orEmpty()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemLiveChatBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
