/*
 * Combines the library's existing bucket plan with newly produced slice paths by passing both to
 * SliceBucketAllocator.merge in MERGE mode, using the entity's bucketCount as the bucket limit.
 */
package com.telsarel.ai.app.library

import com.telsarel.ai.app.library.data.LibraryEntity
import com.telsarel.ai.app.library.logic.SliceBucketAllocator
import com.telsarel.ai.app.library.logic.VideoSlicer

fun mergeSliceBuckets(
    oldBuckets: List<List<String>>,
    sliceResult: VideoSlicer.SliceResult,
    libraryEntity: LibraryEntity
): List<List<String>> {
    return SliceBucketAllocator.merge(
        oldBuckets,
        sliceResult.slicePaths,
        libraryEntity.bucketCount,
        SliceBucketAllocator.MergeMode.MERGE,
        true
    )
}
