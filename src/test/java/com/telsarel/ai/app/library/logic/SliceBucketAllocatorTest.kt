package com.telsarel.ai.app.library.logic

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SliceBucketAllocatorTest {

    @Test
    fun allocatesRoundRobinOverExistingFilesOnly() {
        val dir = createTempDir()
        val files = (0..5).map { File(dir, "s$it.mp4").apply { writeText("x") }.path }
        val missing = File(dir, "gone.mp4").path

        val buckets = SliceBucketAllocator.allocate(listOf(files[0], missing) + files.drop(1), 4)

        assertEquals(listOf(listOf(files[0], files[4]), listOf(files[1], files[5]), listOf(files[2]), listOf(files[3])), buckets)
    }

    @Test
    fun mergePoolsOldAndNewSlices() {
        val old = listOf(listOf("a", "b"), listOf("c"))
        val merged = SliceBucketAllocator.merge(old, listOf("d"), 2, SliceBucketAllocator.MergeMode.MERGE, skipMissingFiles = false)
        assertEquals(listOf("a", "b", "c", "d"), merged.flatten().sorted())
        assertEquals(listOf(2, 2), merged.map { it.size })
        assertEquals(listOf("d"), SliceBucketAllocator.merge(old, listOf("d"), 2, SliceBucketAllocator.MergeMode.OVERWRITE, false)[0])
    }
}
