/*
 * Holds the library list for the list screen and starts one server sync per view model instance.
 */
package com.telsarel.ai.app.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.library.data.LibraryEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class LibraryListViewModel @Inject constructor(
    private val repository: LibraryRepository
) : ViewModel() {

    // Sync starts before the local observation is set up.
    init {
        viewModelScope.launch {
            repository.syncFromServer()
        }
    }

    /**
     * Upstream stays active 5 seconds after the last collector leaves, so a quick view recreation
     * reuses it; until the first emission the list is empty, so the fragment shows its empty text.
     */
    val libraries: StateFlow<List<LibraryEntity>> =
        repository.observeAll()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = emptyList()
            )
}
