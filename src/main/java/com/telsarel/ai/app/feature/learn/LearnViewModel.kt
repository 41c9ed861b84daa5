/*
 * Holds the state for a learning screen: banners, categories, the selected category, that
 * category's videos, a busy flag and one-off error events, each exposed as a read-only flow.
 * loadInitial fetches banners and then categories on the IO dispatcher, with each request capped
 * at 15 seconds. It publishes whatever succeeded, selects the first category if none is chosen
 * yet, and emits the first error. selectCategory records the choice and fetches that category's
 * videos, while loadVideoDetail goes straight to the repository. Both loaders write the shared
 * loading flag.
 */
package com.telsarel.ai.app.feature.learn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.feature.home.HomeRepository
import com.telsarel.ai.app.feature.home.data.HomeBannerDto
import com.telsarel.ai.app.feature.learn.data.CategoryItemDto
import com.telsarel.ai.app.feature.learn.data.VideoItemDto
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class LearnViewModel @Inject constructor(
    private val learnRepository: LearnRepository,
    private val homeRepository: HomeRepository,
) : ViewModel() {

    private val _banners = MutableStateFlow<List<HomeBannerDto>>(emptyList())
    val banners: StateFlow<List<HomeBannerDto>> = _banners.asStateFlow()

    private val _categories = MutableStateFlow<List<CategoryItemDto>>(emptyList())
    val categories: StateFlow<List<CategoryItemDto>> = _categories.asStateFlow()

    /**
     * A value of -1 means no category has been picked yet, and loadInitial auto-selects only while
     * it holds.
     */
    private val _selectedCategoryId = MutableStateFlow(-1L)
    val selectedCategoryId: StateFlow<Long> = _selectedCategoryId.asStateFlow()

    private val _videos = MutableStateFlow<List<VideoItemDto>>(emptyList())
    val videos: StateFlow<List<VideoItemDto>> = _videos.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * With replay = 1, a collector that subscribes late still receives the latest error, and the
     * extra buffer of 4 lets emit return without waiting for slow collectors.
     */
    private val _event = MutableSharedFlow<LearnEvent>(replay = 1, extraBufferCapacity = 4)
    val event: SharedFlow<LearnEvent> = _event.asSharedFlow()

    fun loadInitial() {
        // The compare-and-set makes the call a no-op while the flag is true, including while
        // selectCategory is fetching videos.
        if (!_loading.compareAndSet(false, true)) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                coroutineScope {
                    // Because each async is awaited immediately, the banner request finishes
                    // before the category request starts.
                    val bannerResult = async {
                        // A null result means the 15,000 ms limit passed, and it becomes a failed
                        // Result so timeouts are reported like other errors.
                        withTimeoutOrNull(15_000L) {
                            runCatching { homeRepository.getBanners() }
                        } ?: Result.failure(TimeoutException("轮播加载超时"))
                    }.await()

                    val categoryResult = async {
                        withTimeoutOrNull(15_000L) {
                            runCatching { learnRepository.getCategories() }
                        } ?: Result.failure(TimeoutException("分类加载超时"))
                    }.await()

                    // A failed request yields null here, so its flow keeps its previous value
                    // instead of being cleared.
                    val banners = bannerResult.getOrDefault(null)
                    val cats = categoryResult.getOrDefault(null)

                    banners?.let { _banners.value = it }
                    cats?.let {
                        _categories.value = it
                        // For example, if categories with ids 7 and 9 arrive and nothing is
                        // selected, selectCategory(7) runs. The emptiness check keeps first() from
                        // throwing.
                        if (it.isNotEmpty() && _selectedCategoryId.value == -1L) {
                            delay(50)
                            // selectCategory launches its own coroutine, so this block does not
                            // wait for the videos.
                            selectCategory(it.first().id)
                        }
                    }

                    val errors = listOfNotNull(
                        bannerResult.exceptionOrNull(),
                        categoryResult.exceptionOrNull(),
                    )
                    // Only one message is shown, and a banner failure takes precedence over a
                    // category failure.
                    if (errors.isNotEmpty()) {
                        _event.emit(LearnEvent.LoadError(errors.first().message ?: "加载失败"))
                    }
                }
            } catch (e: TimeoutCancellationException) {
                _event.emit(LearnEvent.LoadError("加载超时，请重试"))
            } finally {
                // The flag is cleared in finally, so it resets after a success, a failure or a
                // cancellation.
                _loading.value = false
            }
        }
    }

    fun selectCategory(categoryId: Long) {
        // The id is set before the launch so the check after the fetch can tell whether a newer
        // pick has replaced this one.
        _selectedCategoryId.value = categoryId
        viewModelScope.launch(Dispatchers.IO) {
            _loading.value = true
            try {
                val dto = learnRepository.getCategoryVideos(categoryId)
                // A reply for a category that is no longer selected is dropped: the later pick wins.
                if (_selectedCategoryId.value == categoryId) _videos.value = dto.videos
            } catch (e: Exception) {
                _event.emit(LearnEvent.LoadError(e.message ?: "加载视频列表失败"))
            } finally {
                _loading.value = false
            }
        }
    }

    /**
     * This call suspends and passes repository exceptions straight to the caller, touching neither
     * the loading flag nor the events.
     */
    suspend fun loadVideoDetail(videoId: Long): VideoItemDto = learnRepository.getVideoDetail(videoId)
}
