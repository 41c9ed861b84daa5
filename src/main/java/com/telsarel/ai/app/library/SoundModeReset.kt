/*
 * Resets the library's sliced count first, then stores the given sound mode, both through the
 * repository.
 */
package com.telsarel.ai.app.library

import com.telsarel.ai.app.library.data.SoundMode

suspend fun resetAndApplySoundMode(fragment: LibraryShotsFragment, storedSoundMode: SoundMode) {
    fragment.libraryRepository.resetSlicedCount(fragment.libraryId)
    fragment.libraryRepository.updateSoundMode(fragment.libraryId, storedSoundMode)
}
