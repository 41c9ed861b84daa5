/*
 * Records a slicing failure by setting the status to ERROR, then resetting the library's sliced
 * count.
 */
package com.telsarel.ai.app.library

suspend fun markSlicingError(fragment: LibraryShotsFragment) {
    fragment.libraryRepository.updateStatus(fragment.libraryId, "ERROR")
    fragment.libraryRepository.resetSlicedCount(fragment.libraryId)
}
