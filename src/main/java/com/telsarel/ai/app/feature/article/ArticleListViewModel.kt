/*
 * Keeps a paged article list for a screen. refresh reloads page 1 and replaces the in-memory list,
 * and loadMore appends the next page. delete removes an item at once and puts the old list back if
 * the repository call fails. Each path publishes a fresh copy of the shared list to the state
 * flow, turns failures into readable text through humanize, and sends one-time errors or deletions
 * on the event flow.
 */
package com.telsarel.ai.app.feature.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.feature.article.data.ArticleBrief
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 文章列表 ViewModel.
 *
 * 状态模型:
 * - [UiState.Loading]: 首屏加载中
 * - [UiState.Success]: 有数据
 * - [UiState.Empty]: 接口成功但 items 为空
 * - [UiState.Error]: 加载失败, 展示错误文案
 *
 * 事件 SharedFlow (一次性, 不进 state): Deleted / Error.
 */
@HiltViewModel
class ArticleListViewModel @Inject constructor(
    private val repository: ArticleRepository,
) : ViewModel() {

    /** 单次请求条数. */
    private val pageSize = 20

    private val _state = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = _state.asStateFlow()

    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()

    private val _loadingMore = MutableStateFlow(false)
    val loadingMore: StateFlow<Boolean> = _loadingMore.asStateFlow()

    /**
     * With no replay, events emitted while nothing is collecting are dropped. The extra buffer
     * lets up to four events queue for slow collectors without suspending emit.
     */
    private val _event = MutableSharedFlow<Event>(extraBufferCapacity = 4)
    val event: SharedFlow<Event> = _event.asSharedFlow()

    /** 当前累计的列表项; 刷新时清空, loadMore 时追加. */
    private val cache = mutableListOf<ArticleBrief>()

    /** 当前已加载到第几页 (从 1 起). */
    private var currentPage = 0
    /** total 总数; 与 cache.size 比较决定是否还能 loadMore. */
    private var totalCount = 0

    /** 从 page=1 重新拉取. */
    fun refresh() {
        // The flag is set synchronously before the launch, so a second call made while a refresh
        // is in flight returns here.
        if (_refreshing.value) return
        _refreshing.value = true
        viewModelScope.launch {
            runCatching { repository.listTasks(page = 1, pageSize = pageSize) }
                .onSuccess { page ->
                    currentPage = page.page
                    totalCount = page.total
                    cache.clear()
                    cache.addAll(page.items)
                    // toList copies the list, so later changes to cache do not alter a Success
                    // state that has already been emitted.
                    _state.value = if (cache.isEmpty()) UiState.Empty else UiState.Success(cache.toList())
                }
                .onFailure { e ->
                    _state.value = UiState.Error(humanize(e))
                    _event.emit(Event.Error(humanize(e)))
                }
            // runCatching catches the failure, so this reset runs after both success and failure.
            _refreshing.value = false
        }
    }

    /**
     * 上拉加载下一页. 已到底 (totalCount > 0 且 cache.size >= totalCount) 时静默无副作用.
     */
    fun loadMore() {
        if (_loadingMore.value) return
        // Returns when the list is complete, for example with total 45 and 45 cached items. While
        // totalCount is 0, this check does not stop the load.
        if (cache.size >= totalCount && totalCount > 0) return
        _loadingMore.value = true
        val nextPage = currentPage + 1
        viewModelScope.launch {
            runCatching { repository.listTasks(page = nextPage, pageSize = pageSize) }
                .onSuccess { page ->
                    currentPage = page.page
                    // For page 3 with pageSize 20 and 5 items, this gives 40 + 5 = 45. maxOf keeps
                    // a larger total that was already stored.
                    totalCount = maxOf(totalCount, (page.page - 1) * pageSize + page.items.size)
                    cache.addAll(page.items)
                    // On failure the state is left unchanged and only an error event is sent.
                    _state.value = UiState.Success(cache.toList())
                }
                .onFailure { e ->
                    _event.emit(Event.Error(humanize(e)))
                }
            _loadingMore.value = false
        }
    }

    /** 删除一个任务. */
    fun delete(taskId: Long) {
        // 乐观更新: 先本地移除再发起删除请求, 失败再回滚.
        val snapshot = cache.toList()
        // Every item with a matching id is removed. The list saved just above is the one restored
        // on failure.
        cache.removeAll { it.id == taskId }
        _state.value = if (cache.isEmpty()) UiState.Empty else UiState.Success(cache.toList())

        viewModelScope.launch {
            runCatching { repository.deleteTask(taskId) }
                .onSuccess { _event.emit(Event.Deleted(taskId)) }
                .onFailure { e ->
                    // 回滚: 恢复原 cache 并重渲染
                    cache.clear(); cache.addAll(snapshot)
                    // The full list from before the delete is shown again.
                    _state.value = UiState.Success(cache.toList())
                    _event.emit(Event.Error("删除失败: ${humanize(e)}"))
                }
        }
    }

    /**
     * 把异常转成用户可读文案.
     * 连接失败 → "网络异常, 请检查后重试"; 超时 → "请求超时, 请稍后重试";
     * 其余使用异常信息, 无信息时为 "未知错误".
     */
    private fun humanize(e: Throwable): String =
        when {
            // This check comes first, so a message that contains both phrases maps to the network
            // text.
            e.message?.contains("Failed to connect", ignoreCase = true) == true ->
                "网络异常, 请检查后重试"
            e.message?.contains("timeout", ignoreCase = true) == true ->
                "请求超时, 请稍后重试"
            else -> e.message ?: "未知错误"
        }

    /** 页面级状态机; 同一时刻只能有一个. */
    sealed class UiState {
        object Loading : UiState()
        data class Success(val items: List<ArticleBrief>) : UiState()
        object Empty : UiState()
        data class Error(val message: String) : UiState()
    }

    /** 一次性事件. */
    sealed class Event {
        data class Error(val message: String) : Event()
        data class Deleted(val taskId: Long) : Event()
    }
}
