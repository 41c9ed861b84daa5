/*
 * Shows an ordered list of buckets, each a list of strings, as rows with a one-based index, a
 * count and duration label, a horizontal thumbnail strip and up, down and shuffle buttons. Each
 * button click goes out through onAction as a BucketAction carrying the row's index. The adapter
 * never edits the list itself, so the caller applies the change and submits a new list. After
 * every list change all rows are bound again, so indexes and button states follow the new order.
 */
package com.telsarel.ai.app.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ItemShotBucketBinding

class BucketAdapter(
    private val lifecycleOwner: LifecycleOwner? = null,
    private val onAction: (BucketAction) -> Unit = {}
) : ListAdapter<List<String>, BucketAdapter.ViewHolder>(DIFF) {

    // Read only while binding, so changing it alters labels only when rows are bound again; a
    // bucket of 4 with sliceSeconds 2 shows a total of 8.
    var sliceSeconds: Int = 1

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<List<String>>() {
            // Rows match only when they are the same list instance, so a new list with equal
            // contents counts as a different row.
            override fun areItemsTheSame(old: List<String>, new: List<String>) = old === new
            override fun areContentsTheSame(old: List<String>, new: List<String>) = old == new
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemShotBucketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // itemCount is passed so the holder can tell whether it is the last row and disable Down.
        holder.bind(getItem(position), position, itemCount, lifecycleOwner, onAction)
    }

    override fun submitList(list: List<List<String>>?) {
        super.submitList(list)
    }

    // A moved row keeps its holder unbound, so every row is bound again with its current index.
    override fun onCurrentListChanged(previousList: MutableList<List<String>>, currentList: MutableList<List<String>>) =
        notifyItemRangeChanged(0, currentList.size)

    inner class ViewHolder(
        private val binding: ItemShotBucketBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            bucket: List<String>,
            index: Int,
            totalCount: Int,
            lifecycleOwner: LifecycleOwner?,
            onAction: (BucketAction) -> Unit
        ) {
            val ctx = binding.root.context
            // Positions are zero-based, so the first row is labelled 1.
            binding.tvBucketIndex.text = ctx.getString(R.string.bucket_index_label_format, index + 1)
            binding.tvBucketCount.text = ctx.getString(
                R.string.bucket_count_label_format,
                bucket.size,
                sliceSeconds,
                bucket.size * sliceSeconds
            )

            // Holders are recycled, so the layout manager is set only once per holder. The
            // decoration count check keeps spacing from being added again.
            if (binding.rvThumbs.layoutManager == null) {
                binding.rvThumbs.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                    binding.root.context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
                val spacing = binding.root.resources.getDimensionPixelSize(R.dimen.bucket_thumb_spacing)
                if (binding.rvThumbs.itemDecorationCount == 0) {
                    binding.rvThumbs.addItemDecoration(ThumbnailSpacingDecoration(spacing))
                }
            }

            // Only the first thumbCount strings are shown. A new ThumbnailAdapter is built on
            // every bind with this row's index.
            val thumbCount = ctx.resources.getInteger(R.integer.bucket_thumb_count)
            binding.rvThumbs.adapter = ThumbnailAdapter(
                bucket.take(thumbCount),
                lifecycleOwner, index, onAction
            )

            // Disabled buttons are dimmed to 0.38 alpha. Up is off for the first row, and Down is
            // off for the last: with 3 rows, index 2 < 2 is false.
            binding.btnBucketUp.isEnabled = index > 0
            binding.btnBucketUp.alpha = if (index > 0) 1f else 0.38f
            // The click listener keeps the index it was bound with, which is why every row must be
            // bound again after a list change.
            binding.btnBucketUp.setOnClickListener {
                onAction(BucketAction(index, BucketAction.ActionType.UP))
            }
            binding.btnBucketDown.isEnabled = index < totalCount - 1
            binding.btnBucketDown.alpha = if (index < totalCount - 1) 1f else 0.38f
            binding.btnBucketDown.setOnClickListener {
                onAction(BucketAction(index, BucketAction.ActionType.DOWN))
            }
            // Shuffling needs at least two entries to change anything.
            binding.btnBucketShuffle.isEnabled = bucket.size > 1
            binding.btnBucketShuffle.alpha = if (bucket.size > 1) 1f else 0.38f
            binding.btnBucketShuffle.setOnClickListener {
                onAction(BucketAction(index, BucketAction.ActionType.SHUFFLE))
            }
        }
    }

}
