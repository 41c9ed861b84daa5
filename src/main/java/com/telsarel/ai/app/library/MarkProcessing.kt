/*
 * Sets the fragment's library status to PROCESSING through its repository.
 */
package com.telsarel.ai.app.library

suspend fun markProcessing(fragment: LibraryShotsFragment) {
    fragment.libraryRepository.updateStatus(fragment.libraryId, "PROCESSING")
}
