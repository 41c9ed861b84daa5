/*
 * Copies the content behind the given Uri into a cache File tied to the fragment's libraryId.
 */
package com.telsarel.ai.app.library

import android.net.Uri
import java.io.File

fun copyInputToCache(fragment: LibraryShotsFragment, normalUri: Uri): File {
    return fragment.copyUriToCache(fragment.requireContext(), normalUri, fragment.libraryId)
}
