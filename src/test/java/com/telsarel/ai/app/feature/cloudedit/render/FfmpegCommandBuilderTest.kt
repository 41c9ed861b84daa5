/*
 * Checks FfmpegCommandBuilder's arguments by running them through the real ffmpeg binary. A 2 s,
 * 160x120 clip with a tone is made first. Then MIRROR, AUTO_TRIM and REMOVE_AUDIO are applied and
 * build is called. ffprobe must then find only a video stream and a shorter length.
 */
package com.telsarel.ai.app.feature.cloudedit.render

import com.telsarel.ai.app.feature.cloudedit.ProcessOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FfmpegCommandBuilderTest {

    /**
     * The output is read in full before waitFor. A nonzero exit fails the test with the tool's own
     * messages, and on success the text is returned for parsing.
     */
    private fun run(vararg cmd: String): String {
        val p = ProcessBuilder(*cmd).redirectErrorStream(true).start()
        val out = p.inputStream.bufferedReader().readText()
        assertEquals(out, 0, p.waitFor())
        return out
    }

    @Test
    fun builtArgumentsRenderTrimmedSilentClip() {
        val dir = createTempDir()
        val input = File(dir, "in.mp4").path
        val output = File(dir, "out.mp4").path
        run("/usr/bin/ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=15",
            "-f", "lavfi", "-i", "sine=duration=2", "-shortest", "-pix_fmt", "yuv420p", input)

        val args = FfmpegCommandBuilder().apply {
            // apply is called once per option, in list order, before build.
            listOf(ProcessOption.MIRROR, ProcessOption.AUTO_TRIM, ProcessOption.REMOVE_AUDIO).forEach { apply(it) }
        }.build(input, output, 2000, 160, 120)
        run("/usr/bin/ffmpeg", "-v", "error", *args)

        val probe = run("/usr/bin/ffprobe", "-v", "error", "-show_entries", "stream=codec_type:format=duration", "-of", "csv=p=0", output)
        // Only the codec lines are kept. A single "video" line and no "audio" line means the sound
        // was removed.
        assertEquals(listOf("video"), probe.lines().filter { it.startsWith("video") || it.startsWith("audio") })
        // The format duration is the first line that starts with a digit.
        val duration = probe.lines().first { it.firstOrNull()?.isDigit() == true }.toDouble()
        // Out of the source's 2 s, between 1.4 and 1.8 s must remain, so the trim cut some of the
        // clip but not most of it.
        assertTrue("duration $duration", duration in 1.4..1.8)
    }
}
