package com.telsarel.ai.app.feature.home

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.feature.learn.LearnRepository
import com.telsarel.ai.app.feature.learn.data.CategoryItemDto
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeCategoriesViewModel @Inject constructor(
    private val learnRepository: LearnRepository,
) : ViewModel() {

    private val _categories = MutableStateFlow<List<CategoryItemDto>>(emptyList())
    val categories: StateFlow<List<CategoryItemDto>> = _categories.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private var hasInitialLoaded = false
    // Guard: only allow one in-flight request at a time
    private val isFetching = AtomicBoolean(false)
    private var currentJob: kotlinx.coroutines.Job? = null
    // Retry budget per VM instance — avoid infinite retry storm
    private val retryCount = AtomicInteger(0)
    // Incremented per request; only the latest request clears the loading flag and fetch guard
    private val fetchGeneration = AtomicInteger(0)

    fun clearError() { _error.value = null }

    /**
     * Does nothing while any categories are held, so a refetch needs reload to empty them first.
     */
    fun loadCategories() {
        // If already loaded, skip (cache with size > 0 means we have data)
        if (_categories.value.isNotEmpty()) {
            Log.d(TAG, "loadCategories: skip, cache has ${_categories.value.size} items")
            return
        }
        // If a job is already running, cancel it before starting a new one
        if (isFetching.get()) {
            Log.w(TAG, "loadCategories: previous job still running, cancelling it first")
            currentJob?.cancel()
        }

        Log.d(TAG, "loadCategories: start, calling GET public/learn/categories")
        Log.d(TAG, "loadCategories: hasInitialLoaded=$hasInitialLoaded categories=${_categories.value.size} isFetching=${isFetching.get()}")

        val generation = fetchGeneration.incrementAndGet()
        isFetching.set(true)
        _loading.value = true
        _error.value = null
        hasInitialLoaded = true

        currentJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Hard timeout: 20 seconds max
                val timeoutMs = 20_000L
                // A timeout gives null instead of throwing, and becomes a TimeoutException failure
                // whose message reads 20s (20000 / 1000).
                val result = kotlinx.coroutines.withTimeoutOrNull(timeoutMs) {
                    runCatching { learnRepository.getCategories() }
                } ?: Result.failure(java.util.concurrent.TimeoutException("课程类目加载超时 (${timeoutMs/1000}s)"))

                result.onSuccess { list ->
                    Log.d(TAG, "loadCategories ✓ got ${list.size} categories: ${list.take(3).map { it.name }}")
                    // Keeps only the first ten; fifteen from the server leaves ten shown.
                    _categories.value = list.take(10) // 最多显示 10 个
                }.onFailure { e ->
                    Log.e(TAG, "loadCategories ✗ ${e.javaClass.simpleName}: ${e.message}", e)
                    // Expose the exception type and message as the error text
                    _error.value = buildString {
                        append(e.javaClass.simpleName)
                        if (e.message?.isNotBlank() == true) {
                            append(": ${e.message}")
                        }
                        if (e is ApiBizError) {
                            append(" (code=${e.code})")
                        }
                    }
                    hasInitialLoaded = false // Allow retry

                    // Auto-retry once after a short delay (max 1 retry per VM)
                    if (retryCount.get() < 1) {
                        Log.w(TAG, "loadCategories: scheduling 1 retry in 1500ms")
                        retryCount.incrementAndGet()
                        delay(1500L)
                        if (_categories.value.isEmpty()) {
                            Log.w(TAG, "loadCategories: retry #${retryCount.get()}")
                            loadCategories()
                        }
                    }
                }
            } finally {
                // Runs on success, failure and cancellation alike; the loading flag and fetch
                // guard are cleared unless a newer request has started.
                if (fetchGeneration.get() == generation) {
                    _loading.value = false
                    isFetching.set(false)
                }
            }
        }
    }

    /**
     * Clears the categories so loadCategories does not skip, and restores the single-retry budget.
     */
    fun reload() {
        Log.d(TAG, "reload: manual retry")
        _categories.value = emptyList()
        _error.value = null
        retryCount.set(0)
        loadCategories()
    }

    companion object {
        private const val TAG = "TelsaRelHome"
    }
}
