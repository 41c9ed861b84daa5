/*
 * Checks that VideoDownloader treats a small JSON error body as an expired link. It must call the
 * reparse block exactly once and then download from the address that block returns.
 */
package com.telsarel.ai.app.feature.dygrab

import com.telsarel.ai.app.feature.projects.mediaStoreTakesWrites
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoDownloaderTest {
    @Test
    fun aTinyErrorBodyCountsAsAnExpiredLinkAndIsReparsedOnce() = runBlocking {
        mediaStoreTakesWrites()
        val cdn = MockWebServer()
        // Responses are served in order: first the JSON error for the old path, then the video in
        // chunks of at most 4 bytes (0123, 4567, 89).
        cdn.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"status_code":2154}"""))
        cdn.enqueue(MockResponse().setHeader("Content-Type", "video/mp4").setChunkedBody("0123456789", 4))
        var reparsed = 0
        val result = VideoDownloader(RuntimeEnvironment.getApplication())
            .downloadWithAutoRefresh(cdn.url("/old.mp4").toString(), "clip", "share text") {
                reparsed++
                cdn.url("/new.mp4").toString()
            }
        assertEquals(1, reparsed)
        assertEquals("0123456789", result.file.readText())
        cdn.shutdown()
    }
}
