/*
 * Shows the paging footer for the works list: a spinner and text while more pages load, a retry
 * button and failure text on error, and an end marker once pagination is done. The retry lambda is
 * wired once per holder and called on each tap.
 */
package com.telsarel.ai.app.feature.works

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.databinding.ItemWorkLoadStateBinding

/**
 * 底部 Footer：分页加载中 / 错误 / 已到底
 */
class WorksLoadStateAdapter(
    private val onRetry: () -> Unit,
) : LoadStateAdapter<WorksLoadStateAdapter.VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH {
        val binding = ItemWorkLoadStateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, loadState: LoadState) {
        holder.binding.progress.isVisible = loadState is LoadState.Loading
        holder.binding.btnRetry.isVisible = loadState is LoadState.Error
        // The end marker needs both NotLoading and endOfPaginationReached, so an idle state with
        // more pages left shows nothing.
        holder.binding.tvEnd.isVisible = loadState is LoadState.NotLoading && loadState.endOfPaginationReached

        // 根据 state 动态显示不同文案
        holder.binding.tvLoading.text = when (loadState) {
            is LoadState.Loading -> "正在加载更多..."
            is LoadState.Error   -> "加载失败"
            is LoadState.NotLoading -> if (loadState.endOfPaginationReached) "" else "加载中"
        }
        // The label is hidden for NotLoading, so the text set for that case never shows.
        holder.binding.tvLoading.isVisible =
            loadState is LoadState.Loading || loadState is LoadState.Error
    }

    inner class VH(val binding: ItemWorkLoadStateBinding) : RecyclerView.ViewHolder(binding.root) {
        init { binding.btnRetry.setOnClickListener { onRetry() } }
    }
}
