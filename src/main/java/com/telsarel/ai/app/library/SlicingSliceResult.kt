/*
 * Runs the deduplicating slicer on a local copy of the input video with the entity's sliceSeconds
 * and the given dedup and sound options. The output goes to outputDir under sliceNameBase.
 */
package com.telsarel.ai.app.library

import com.telsarel.ai.app.library.data.DedupOptions
import com.telsarel.ai.app.library.data.LibraryEntity
import com.telsarel.ai.app.library.data.SoundMode
import com.telsarel.ai.app.library.logic.VideoSlicer
import java.io.File

suspend fun sliceLocalVideo(
    inputFile: File,
    libraryEntity: LibraryEntity,
    dedup: DedupOptions,
    soundMode: SoundMode,
    outputDir: String,
    fragment: LibraryShotsFragment,
    sliceNameBase: String
): VideoSlicer.SliceResult {
    // Each call builds a fresh SlicingProgressListener. All of them read and write the same
    // fragment-level lastPercentShown.
    return VideoSlicer.sliceWithDedup(
        inputFile.absolutePath,
        libraryEntity.sliceSeconds,
        dedup,
        soundMode,
        outputDir,
        fragment.libraryId,
        fragment.libraryRepository,
        sliceNameBase,
        SlicingProgressListener(fragment)
    )
}
