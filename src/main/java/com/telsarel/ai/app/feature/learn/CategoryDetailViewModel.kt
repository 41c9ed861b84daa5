/*
 * Loads one category's video list and header card from LearnRepository and exposes them, along
 * with loading and error state, as read-only StateFlows. loadVideos claims the loading flag,
 * fetches on the IO dispatcher within 30 seconds, then publishes either the data or an error
 * message.
 */
package com.telsarel.ai.app.feature.learn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.feature.learn.data.CategoryHeaderDto
import com.telsarel.ai.app.feature.learn.data.VideoItemDto
import java.util.concurrent.TimeoutException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 分类详情页 ViewModel
 *
 * 加载指定分类下的视频课程列表
 */
@HiltViewModel
class CategoryDetailViewModel @Inject constructor(
    private val learnRepository: LearnRepository
) : ViewModel() {

    private val _videos = MutableStateFlow<List<VideoItemDto>>(emptyList())
    val videos: StateFlow<List<VideoItemDto>> = _videos.asStateFlow()

    // 分类头卡信息
    private val _category = MutableStateFlow<CategoryHeaderDto?>(null)
    val category: StateFlow<CategoryHeaderDto?> = _category.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    fun loadVideos(categoryId: Long) {
        // A call made while a load is running returns at once, so overlapping calls are dropped
        // rather than queued, whatever their categoryId.
        if (!_loading.compareAndSet(false, true)) return
        viewModelScope.launch(Dispatchers.IO) {
            // Clears the old error, but earlier videos stay until a success replaces them.
            _error.value = null
            try {
                // 30s 总超时保护
                val result = withTimeoutOrNull(30000L) {
                    // Repository exceptions become a failed Result; a null from the timeout is
                    // turned into a TimeoutException failure by the elvis.
                    runCatching { learnRepository.getCategoryVideos(categoryId) }
                } ?: Result.failure(TimeoutException("课程加载超时, 请检查网络"))

                result
                    .onSuccess { dto ->
                        _videos.value = dto.videos
                        _category.value = dto.category
                    }
                    .onFailure { e -> _error.value = e.message ?: "加载失败, 请重试" }
            } finally {
                // Runs on success, failure or cancellation, so the next call can start.
                _loading.value = false
            }
        }
    }
}
