/*
 * Checks that cancel on DefaultFFmpegEngineWrapper stops a running executeOrThrow, which then
 * fails with the 用户取消 message.
 */
package com.telsarel.ai.app.render.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class DefaultFFmpegEngineWrapperTest {

    @Test
    fun cancelStopsTheRunningFfmpeg() = runBlocking {
        val engine = DefaultFFmpegEngineWrapper()
        val out = File(createTempDir(), "long.mp4")
        val run = async(Dispatchers.IO) {
            // -re reads the 60-second test source at real-time speed, so the job is still running
            // when cancel comes 1.5 s later.
            runCatching { engine.executeOrThrow("-y -re -f lavfi -i testsrc=duration=60 \"$out\"") }
        }
        delay(1500)
        engine.cancel()
        // The 10 s timeout stops a cancel that has no effect from hanging the test.
        assertEquals("用户取消", withTimeout(10_000) { run.await() }.exceptionOrNull()?.message)
    }
}
