/*
 * Binds edit-history rows into a RecyclerView list. Each row shows its creation time, the names of
 * its applied options, and the output file name with its size. Tapping a row passes its entity to
 * the callback. DiffUtil matches rows by id and redraws a row when any of its fields differ.
 */
package com.telsarel.ai.app.feature.cloudedit

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemEditHistoryBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 编辑历史适配器
 */
class EditHistoryAdapter(
    private val onClick: (EditHistoryEntity) -> Unit
) : ListAdapter<EditHistoryEntity, EditHistoryAdapter.VH>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemEditHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    inner class VH(private val b: ItemEditHistoryBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(entity: EditHistoryEntity) {
            // Creates the formatter on each bind, so createdAt epoch millis are shown in the
            // device's locale and time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            b.historyTime.text = sdf.format(Date(entity.createdAt))

            // Empty pieces are dropped, so "a,,b" gives two keys and an empty string gives none.
            // Keys that byKey does not resolve are skipped, so the count shown covers only named
            // options.
            val applied = entity.appliedOptions.split(",").filter { it.isNotEmpty() }
            val names = applied.mapNotNull { ProcessOption.byKey(it)?.displayName }
            b.historyOptions.text = b.root.context.getString(
                R.string.history_item_options_format,
                names.size,
                if (names.isEmpty()) "无" else names.joinToString("、")
            )

            // Takes the text after the last slash, or the whole path if there is no slash. A size
            // of zero or less shows a dash instead.
            val fileName = entity.outputVideoPath.substringAfterLast('/')
            val sizeText = if (entity.fileSizeBytes > 0) Formatter.formatShortFileSize(b.root.context, entity.fileSizeBytes) else "—"
            b.historyFileSize.text = b.root.context.getString(R.string.history_item_file_size_format, fileName, sizeText)

            b.root.setOnClickListener { onClick(entity) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<EditHistoryEntity>() {
            override fun areItemsTheSame(oldItem: EditHistoryEntity, newItem: EditHistoryEntity): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: EditHistoryEntity, newItem: EditHistoryEntity): Boolean = oldItem == newItem
        }
    }
}
