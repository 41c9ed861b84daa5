/*
 * Renders each library emitted by the view model and skips null emissions.
 */
package com.telsarel.ai.app.library

internal suspend fun LibraryDetailFragment.collectLibrary() {
    viewModel.library.collect { lib ->
        lib ?: return@collect
        renderLibrary(lib)
    }
}
