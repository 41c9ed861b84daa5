/*
 * Loads the home screen's banners, configs and profile from the repository and exposes them as
 * read-only state flows, plus a stream of one-off load events. loadAll is the only entry point: it
 * raises the loading flag, fetches the three parts on the IO dispatcher and writes each successful
 * result into its flow. It then emits LoadSuccess or a LoadError carrying the first failure's
 * message, and always clears the flag at the end.
 */
package com.telsarel.ai.app.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.feature.home.data.HomeBannerDto
import com.telsarel.ai.app.feature.home.data.HomeConfigDto
import com.telsarel.ai.app.feature.home.data.HomeProfileDto
import java.util.concurrent.TimeoutException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val repository: HomeRepository,
) : ViewModel() {

    /**
     * Starts empty and is replaced only on success, so a failed reload keeps the previous list;
     * configs and profile behave the same way.
     */
    private val _banners = MutableStateFlow<List<HomeBannerDto>>(emptyList())
    val banners: StateFlow<List<HomeBannerDto>> = _banners.asStateFlow()

    private val _configs = MutableStateFlow<List<HomeConfigDto>>(emptyList())
    val configs: StateFlow<List<HomeConfigDto>> = _configs.asStateFlow()

    private val _profile = MutableStateFlow<HomeProfileDto?>(null)
    val profile: StateFlow<HomeProfileDto?> = _profile.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    // replay=1：新订阅者可收到最后一个事件。
    private val _event = MutableSharedFlow<HomeEvent>(replay = 1, extraBufferCapacity = 4)
    val event: SharedFlow<HomeEvent> = _event.asSharedFlow()

    /**
     * 依次加载轮播、配置与简介，每项限时 15 秒；加载中时忽略重复调用。
     */
    fun loadAll() {
        // Atomic check-and-set: a call made while a load is running sees true and returns, so
        // overlapping calls never start a second job.
        if (!_loading.compareAndSet(false, true)) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                coroutineScope {
                    // Each async is awaited at once, so the next request starts only after this
                    // one ends. After 15 s, withTimeoutOrNull returns null, which the elvis turns
                    // into a failed Result, so a timeout is handled like any other error.
                    val bannersResult = async {
                        withTimeoutOrNull(15_000L) { runCatching { repository.getBanners() } }
                            ?: Result.failure(TimeoutException("轮播加载超时"))
                    }.await()
                    val configsResult = async {
                        withTimeoutOrNull(15_000L) { runCatching { repository.getConfig() } }
                            ?: Result.failure(TimeoutException("CTA 配置加载超时"))
                    }.await()
                    val profileResult = async {
                        withTimeoutOrNull(15_000L) { runCatching { repository.getProfile() } }
                            ?: Result.failure(TimeoutException("公司简介加载超时"))
                    }.await()

                    bannersResult.onSuccess { _banners.value = it }
                    configsResult.onSuccess { _configs.value = it }
                    profileResult.onSuccess { _profile.value = it }

                    // Errors are collected in banner, config, profile order; if configs and
                    // profile both fail, the config message is the one reported.
                    val errors = listOfNotNull(
                        bannersResult.exceptionOrNull(),
                        configsResult.exceptionOrNull(),
                        profileResult.exceptionOrNull(),
                    )
                    if (errors.isNotEmpty()) {
                        _event.emit(HomeEvent.LoadError(errors.first().message ?: "加载失败"))
                    } else {
                        _event.emit(HomeEvent.LoadSuccess)
                    }
                }
            } catch (e: TimeoutCancellationException) {
                _event.emit(HomeEvent.LoadError("加载超时，请重试"))
            } finally {
                // Runs on success, error or cancellation, so loadAll can be called again
                // afterwards.
                _loading.value = false
            }
        }
    }
}
