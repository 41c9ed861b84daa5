/*
 * Turns the entity's stored bucketPlan into a list of path lists using the repository's parser.
 */
package com.telsarel.ai.app.library

import com.telsarel.ai.app.library.data.LibraryEntity

fun parseOldBuckets(fragment: LibraryShotsFragment, libraryEntity: LibraryEntity): List<List<String>> {
    return fragment.libraryRepository.parseBuckets(libraryEntity.bucketPlan)
}
