/*
 * Exposes the stored edit history as a state flow for a screen and hands each deletion to the
 * repository on the view model's own coroutine scope.
 */
package com.telsarel.ai.app.feature.cloudedit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 编辑历史页：观察历史列表并支持按 id 删除。
 */
@HiltViewModel
class EditHistoryViewModel @Inject constructor(
    private val repository: EditHistoryRepository
) : ViewModel() {

    /**
     * Collection starts when the first subscriber arrives and then runs until the view model is
     * cleared; readers see an empty list until the repository emits.
     */
    val historyList: StateFlow<List<EditHistoryEntity>> =
        repository.observeAll()
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    fun deleteById(id: Long) {
        viewModelScope.launch { repository.deleteById(id) }
    }
}
