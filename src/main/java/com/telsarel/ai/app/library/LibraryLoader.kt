/*
 * Loads the library entity for the fragment's current library id from its repository.
 */
package com.telsarel.ai.app.library

import com.telsarel.ai.app.library.data.LibraryEntity

internal class LibraryLoader(private val fragment: LibraryShotsFragment) {

    suspend fun load(): LibraryEntity? = with(fragment) {
        libraryRepository.getById(libraryId)
    }
}
