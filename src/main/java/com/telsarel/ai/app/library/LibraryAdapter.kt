/*
 * Shows library entries as rows with a name, a meta line and a status label. The meta line holds
 * bucket count, slice length, orientation and creation time. Tapping a row passes its entity to
 * onClick. Rows are matched by id, and a row is bound again when its old and new entities are not
 * equal.
 */
package com.telsarel.ai.app.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.databinding.ItemLibraryBinding
import com.telsarel.ai.app.library.data.LibraryEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LibraryAdapter(
    private val onClick: (LibraryEntity) -> Unit
) : ListAdapter<LibraryEntity, LibraryAdapter.ViewHolder>(DIFF) {

    /**
     * One formatter, using the device's default locale, serves every row; createdAt is read as
     * epoch milliseconds through Date(long).
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LibraryEntity>() {
            override fun areItemsTheSame(old: LibraryEntity, new: LibraryEntity) = old.id == new.id
            override fun areContentsTheSame(old: LibraryEntity, new: LibraryEntity) = old == new
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemLibraryBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemLibraryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LibraryEntity) {
            binding.tvName.text = item.name
            binding.tvMeta.text = "${item.bucketCount} 桶 × ${item.sliceSeconds}秒 · " +
                    "${if (item.orientation == "LANDSCAPE") "横屏" else "竖屏"} · " +
                    dateFormat.format(Date(item.createdAt))

            // Known status codes map to fixed labels, and any other code is shown as it is.
            binding.tvStatus.text = when (item.status) {
                "READY" -> "就绪"
                "CREATING" -> "待上传"
                "PROCESSING" -> "切镜中"
                "ERROR" -> "失败"
                else -> item.status
            }

            // The listener holds the entity from the latest bind, so a recycled row reports its
            // current item.
            binding.root.setOnClickListener { onClick(item) }
        }
    }
}
