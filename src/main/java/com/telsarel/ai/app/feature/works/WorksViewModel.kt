/*
 * Keeps the works screen's selected view and exposes paged works for it, switching to the matching
 * repository pager whenever the view changes. A separate total count starts at -1 and is filled
 * only on request, and setView resets it. Deletes and title refreshes are launched in
 * viewModelScope without returning results, while testImport suspends its caller and returns the
 * repository's result.
 */
package com.telsarel.ai.app.feature.works

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.telsarel.ai.app.feature.works.data.WorkEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@HiltViewModel
class WorksViewModel @Inject constructor(
    private val worksRepository: WorksRepository,
) : ViewModel() {

    /**
     * Starts on ALL, so the first pager comes from pagingAll and a count request uses countAll.
     */
    private val _view = MutableStateFlow(WorksView.ALL)
    val view: StateFlow<WorksView> = _view.asStateFlow()

    // 服务端真实总数（按当前视图的来源，默认全部），-1 表示尚未获取。用户点"刷新总数"才重新拉取。
    private val _totalCount = MutableStateFlow(-1)
    val totalCount: StateFlow<Int> = _totalCount.asStateFlow()

    /**
     * flatMapLatest stops collecting the previous view's pager when the view changes, and cachedIn
     * keeps the current view's loaded pages in viewModelScope, so collectors that re-subscribe get them
     * without reloading. Every view other than ALL must carry a non-null source, or the !! throws.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val works: Flow<PagingData<WorkEntity>> = _view.flatMapLatest { view ->
        when (view) {
            WorksView.ALL -> worksRepository.pagingAll()
            else -> worksRepository.pagingBySource(view.source!!)
        }
    }.cachedIn(viewModelScope)

    fun setView(view: WorksView) {
        _view.value = view
        // 切换视图时清掉旧总数。
        _totalCount.value = -1
    }

    fun refreshTotalCount() {
        viewModelScope.launch {
            // The view is read once, so the source counted below and the check after the count
            // refer to the same view.
            val view = _view.value
            val source = view.source
            val count = if (source != null) worksRepository.countBySource(source) else worksRepository.countAll()
            // The count suspends, so setView may run meanwhile; the result is then for the old
            // view and is dropped, leaving -1.
            if (_view.value == view) _totalCount.value = count
        }
    }

    fun delete(workId: String) {
        // Each of these launches is cancelled with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch {
            worksRepository.delete(workId)
        }
    }

    fun refreshAllTitles() {
        viewModelScope.launch {
            worksRepository.refreshAllTitles()
        }
    }

    fun refreshTitle(workId: String) {
        viewModelScope.launch {
            worksRepository.refreshTitle(workId)
        }
    }

    /**
     * 以固定的测试参数（竖屏 9:16、30 帧、4M 码率）模拟一次渲染完成回调，导入给定的本地视频。
     */
    suspend fun testImport(localPath: String, durationMs: Long, width: Int, height: Int): String? {
        // Only the path, duration and size come from the caller; the repository receives every
        // other argument as a fixed value.
        return worksRepository.onRenderCompleted(
            localPath,
            "PORTRAIT_9_16",
            durationMs,
            width,
            height,
            "(test import)",
            0,
            30,
            "4M",
            "mixcut",
        )
    }
}
