package com.telsarel.ai.app.library

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.telsarel.ai.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 快批库镜头分镜 Fragment：展示分镜列表。 */
class LibraryShotsFragment : Fragment() {

    // ----------------------------------------------------------------
    // ⑤【Observers】Flow 订阅启动
    // 订阅 viewModel.buckets / viewModel.library：桶数据更新 adapter + 更新空态，
    // library 更新时同步 sliceSeconds 并刷新切片阶段进度卡片 UI
    // ----------------------------------------------------------------
    /**
     * 启动所有 Flow 订阅协程
     * @param scope 协程作用域
     */
    private fun launchObservers(scope: CoroutineScope) {
        scope.launch {
            viewModel.buckets.collect { buckets ->
                val isEmpty = buckets.isEmpty()
                binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
                binding.rvBuckets.visibility = if (isEmpty) View.GONE else View.VISIBLE
                // An empty list is never submitted, so the adapter keeps its old rows, hidden
                // behind the empty view.
                if (!isEmpty) {
                    // 把 sliceSeconds 透传给适配器
                    adapter.sliceSeconds = viewModel.library.value?.sliceSeconds ?: 1
                    adapter.submitList(buckets)
                }
                // 不在此处设置 btnUpload 文案，由 library Flow 的全局状态统一管理
            }
        }

        // 订阅 library Flow：将 sliceSeconds 同步到 adapter；
        // 处理中且 slicedCount>0 时显示进度卡片，lastPercentShown 原子记录上次百分比，
        // 百分比变化时才更新进度条。
        scope.launch {
            viewModel.library.collect { library ->
                // 同步 sliceSeconds 到 adapter（若有变化则刷新已渲染行）
                val newSliceSeconds = library?.sliceSeconds ?: 1
                // Full rebind only when sliceSeconds changes, so rows already on screen recompute
                // their duration text.
                if (adapter.sliceSeconds != newSliceSeconds) {
                    adapter.sliceSeconds = newSliceSeconds
                    adapter.notifyDataSetChanged() // 刷新已渲染的时长文本
                }
                val isProcessing = library?.status == "PROCESSING"
                val slicedCount = library?.slicedCount ?: 0
                // While processing, log only when slicedCount is 0 or a multiple of 5 (for example
                // 10 logs and 7 is skipped); any other status always logs.
                val shouldLog = if (slicedCount == 0 || slicedCount % 5 == 0) true else !isProcessing
                if (shouldLog) {
                    Log.i("LibraryShotsFragment", "[LibraryShotsFragment] library.collect: id=${library?.id} status=${library?.status} slicedCount=$slicedCount totalSlices=${library?.totalSlices}")
                }
                // When processing with slicedCount 0, neither branch runs, so the card keeps
                // whatever visibility it had.
                if (isProcessing && (library?.slicedCount ?: 0) > 0) {
                    binding.cardSlicingStatus.visibility = View.VISIBLE
                    val total = if ((library?.totalSlices ?: 0) > 0) library!!.totalSlices else 0
                    // Integer division, so 7 of 20 gives 35; a total of 0 gives 0 and avoids
                    // dividing by zero.
                    val percent = if (total > 0) (slicedCount * 100 / total) else 0
                    // Swaps in the new percent, so the bar is only set when the value changes.
                    val prev = lastPercentShown.getAndSet(percent)
                    binding.tvSlicingStatus.text = getString(R.string.slicing_status_resuming, slicedCount, total, percent)
                    if (prev != percent) binding.progressSlicing.progress = percent
                } else if (!isProcessing) {
                    binding.cardSlicingStatus.visibility = View.GONE
                }
                binding.btnUpload.text = getString(R.string.upload_local)
            }
        }
    }

    /** 将当前库状态标记为 CREATING */
    suspend fun markCreating() {
        libraryRepository.updateStatus(libraryId, "CREATING")
    }

    /** 切片完成后写入分桶结果；返回值为最后一条日志调用的结果 */
    suspend fun reportSliced(buckets: List<List<String>>, totalSlices: Int): Int {
        Log.e("LibraryShotsFragment", "[DEBUG-A2-B] 调用 onSliceFinished, libraryId=$libraryId, buckets.size=${buckets.size}, totalSlices=$totalSlices")
        libraryRepository.onSliceFinished(libraryId, buckets)
        return Log.e("LibraryShotsFragment", "[DEBUG-A2-B] onSliceFinished 返回, Room 应已写入 READY")
    }
}
