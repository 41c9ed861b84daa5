/*
 * Shows voices in a RecyclerView keyed by voiceId, with one selected id and one previewing id kept
 * outside the item data. setSelected and setPreviewing change those ids and rebind only the
 * affected rows. onBindViewHolder then reads the ids to draw the check mark and the play or pause
 * icon. Row taps go to onSelect and button taps go to onPreview.
 */
package com.telsarel.ai.app.tts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.databinding.ItemVoiceBinding

/**
 * 音色列表, voiceId 作主键; 选中态 + 播放态切换只 rebind 对应行.
 *
 * onPreview 是可空回调, null 时点击播放按钮无反应.
 */
class VoiceAdapter(
    private val onSelect: (TtsVoiceDto) -> Unit,
    private val onPreview: ((TtsVoiceDto) -> Unit)? = null,
) : ListAdapter<TtsVoiceDto, VoiceAdapter.VH>(DIFF) {

    /** null = 当前未播. */
    private var previewingVoiceId: String? = null
    /** null = 当前没选中. */
    private var selectedVoiceId: String? = null

    /**
     * 设置当前选中 voiceId, 旧 + 新行 rebind 一次, 不重排列表.
     */
    fun setSelected(voiceId: String?) {
        // The old id is captured before it is overwritten so that its row can still be found and
        // cleared.
        val prev = selectedVoiceId
        selectedVoiceId = voiceId
        // Notifies every row whose id matches either value; if prev equals voiceId, each matching
        // row is notified once.
        currentList.forEachIndexed { idx, item ->
            if (item.voiceId == prev || item.voiceId == voiceId) notifyItemChanged(idx)
        }
    }

    /** 设置当前正在试听的 voiceId, 旧 + 新行 rebind 一次.  null = 全部停止. */
    fun setPreviewing(voiceId: String?) {
        // When the id is unchanged, no row's icon would differ, so no rebind is done.
        if (previewingVoiceId == voiceId) return
        val prev = previewingVoiceId
        previewingVoiceId = voiceId
        // indexOfFirst gives -1 for a null id or for an id not in the current list, and the checks
        // below skip those rows.
        val prevIdx = currentList.indexOfFirst { it.voiceId == prev }
        val newIdx = currentList.indexOfFirst { it.voiceId == voiceId }
        if (prevIdx >= 0) notifyItemChanged(prevIdx)
        if (newIdx >= 0) notifyItemChanged(newIdx)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemVoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            // Gender reads category, so this fallback applies only to a blank category; language
            // is a constant and never blank.
            tvVoiceGender.text = item.gender.ifBlank { "通用" }
            tvVoiceLang.text = item.language.ifBlank { "中文" }
            tvVoiceName.text = item.name
            tvVoiceDesc.text = "风格: ${item.style}"
            ivVoiceSelected.visibility = if (item.voiceId == selectedVoiceId) View.VISIBLE else View.GONE
            btnVoicePreview.setImageResource(
                if (item.voiceId == previewingVoiceId) android.R.drawable.ic_media_pause
                else android.R.drawable.ic_media_play,
            )
            // Listeners are set again on every bind so that a recycled holder acts on its current
            // item.
            btnVoicePreview.setOnClickListener { onPreview?.invoke(item) }
            root.setOnClickListener { onSelect(item) }
        }
    }

    inner class VH(val binding: ItemVoiceBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<TtsVoiceDto>() {
            // Identity is voiceId alone, so a changed label on the same voice is treated as a
            // content update.
            override fun areItemsTheSame(old: TtsVoiceDto, new: TtsVoiceDto): Boolean = old.voiceId == new.voiceId
            override fun areContentsTheSame(old: TtsVoiceDto, new: TtsVoiceDto): Boolean = old == new
        }
    }
}
