/*
 * Checks under Robolectric that exporting a file through the legacy file system broadcasts a
 * media-scanner request, and that the file named in that request holds the same text as the
 * source.
 */
package com.telsarel.ai.app.works

import android.content.Intent
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkLauncherTest {
    @Test
    fun legacyExportAsksTheMediaScannerForTheCopy() {
        val app = RuntimeEnvironment.getApplication()
        val src = File(app.filesDir, "w.mp4").apply { writeText("mp4") }
        WorkLauncher.exportViaLegacyFileSystem(app, src, "kunpengai_w.mp4")
        // single() fails the test unless exactly one media-scanner broadcast was sent.
        val scan = shadowOf(app).broadcastIntents.single { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }
        // The URI's path must name a readable file whose text is "mp4", the source's content.
        assertEquals("mp4", File(scan.data!!.path!!).readText())
    }
}
