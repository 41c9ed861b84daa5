/*
 * Exposes two counts for the cloud-edit home screen: a material count that loadInitial sets, and a
 * history count derived from the rows the repository observes.
 */
package com.telsarel.ai.app.feature.cloudedit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 提供云端剪辑主页所需指标（素材数/历史数）。
 */
@HiltViewModel
class CloudEditHomeViewModel @Inject constructor(
    private val historyRepository: EditHistoryRepository
) : ViewModel() {

    private val _materialCount = MutableStateFlow(0)
    val materialCount: StateFlow<Int> = _materialCount

    /**
     * Reads 0 until the first list arrives, and keeps the query running for 5 seconds after the
     * last collector leaves.
     */
    val historyCount: StateFlow<Int> = historyRepository.observeAll()
        .map { it.size }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    fun loadInitial() {
        viewModelScope.launch {
            // 素材数量暂固定为 0
            _materialCount.value = 0
        }
    }
}
