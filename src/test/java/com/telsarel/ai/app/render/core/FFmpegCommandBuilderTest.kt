/*
 * Runs commands built by FFmpegCommandBuilder through FFmpegKit on generated test media and checks
 * the output. Clip length is read through FFprobeKit and the number of audio streams through the
 * ffprobe binary at /usr/bin. For a top-placed subtitle, the test checks where the lit pixels fall
 * in a decoded frame. Directory and file names contain spaces, and every path is passed in quotes.
 */
package com.telsarel.ai.app.render.core

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.ReturnCode
import com.telsarel.ai.app.render.config.XfadeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class FFmpegCommandBuilderTest {

    private fun ffmpeg(cmd: String) {
        val session = FFmpegKit.execute(cmd)
        // The full ffmpeg log becomes the failure message, so a failed command shows its cause.
        assertTrue(session.allLogsAsString, ReturnCode.isSuccess(session.returnCode))
    }

    private fun durationSec(path: String) = FFprobeKit.getMediaInformation(path).mediaInformation.duration.toDouble()

    private fun audioStreams(path: String): Int {
        // Each audio stream prints one line with its index, so counting non-blank lines gives the
        // stream count, and a file with no audio gives zero.
        val p = ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=index", "-of", "csv=p=0", path).start()
        return p.inputStream.bufferedReader().readLines().count { it.isNotBlank() }
    }

    @Test
    fun xfadeThenMixBuildsAClipOfTheTargetLengthWithAudio() {
        val dir = createTempDir("fcb dir")
        val slices = (0..1).map { File(dir, "slice $it.mp4").path }
        slices.forEach { ffmpeg("-v error -f lavfi -i testsrc=duration=2:size=160x120:rate=15 -pix_fmt yuv420p \"$it\"") }
        val bgm = File(dir, "bgm.m4a").path
        ffmpeg("-v error -f lavfi -i sine=duration=5 \"$bgm\"")

        val joined = File(dir, "joined.mp4").path
        ffmpeg(FFmpegCommandBuilder.xfadeConcat(slices, joined, XfadeType.FADE, 2, 0.8, 160, 120, 15))
        // Two 2 s slices overlapping by a 0.8 s fade.
        assertEquals(3.2, durationSec(joined), 0.15)
        // The lavfi slices have no audio, and the joined clip has none either; sound is added only
        // by the mix below.
        assertEquals(0, audioStreams(joined))

        val mixed = File(dir, "mixed.mp4").path
        ffmpeg(FFmpegCommandBuilder.mixAudio(joined, null, 1.0, bgm, 0.3, 3, mixed))
        assertEquals(1, audioStreams(mixed))
        // The 5 s sine track is longer than the 3.2 s clip, yet the result stays within 3.3 s, so
        // the music does not stretch the clip.
        assertTrue(durationSec(mixed) <= 3.3)
    }

    @Test
    fun burnedSubtitleKeepsItsStyleThroughArgumentSplitting() {
        val dir = createTempDir("sub dir")
        val input = File(dir, "in.mp4").path
        ffmpeg("-v error -f lavfi -i testsrc=duration=2:size=160x120:rate=15 -pix_fmt yuv420p \"$input\"")
        val srt = File(dir, "subtitle.srt").apply { writeText("1\n00:00:00,000 --> 00:00:02,000\n你好\n") }.path
        val output = File(dir, "out.mp4").path
        // Only success and the kept 2 s length are checked here, with the styled subtitle filter
        // passing through the command intact.
        ffmpeg(FFmpegCommandBuilder.burnSubtitle(input, srt, output))
        assertEquals(2.0, durationSec(output), 0.15)
    }

    @Test
    fun aTopSubtitleIsBurnedInTheTopOfTheFrame() {
        val dir = createTempDir("sub top")
        val input = File(dir, "in.mp4").path
        ffmpeg("-v error -f lavfi -i color=black:size=320x240:duration=1 -pix_fmt yuv420p \"$input\"")
        val srt = File(dir, "subtitle.srt").apply { writeText("1\n00:00:00,000 --> 00:00:01,000\nTOP\n") }.path
        val output = File(dir, "out.mp4").path
        ffmpeg(FFmpegCommandBuilder.burnSubtitle(input, srt, output, "top"))
        val frame = File(dir, "frame.gray")
        ffmpeg("-v error -i \"$output\" -frames:v 1 -f rawvideo -pix_fmt gray \"${frame.path}\"")
        val px = frame.readBytes()
        // The frame is 320 by 240 one-byte gray pixels, and a row counts as lit if any pixel is
        // brighter than 128. On the black input, only subtitle text can light a row.
        val litRows = (0 until 240).filter { y -> (0 until 320).any { x -> px[y * 320 + x].toInt() and 0xff > 128 } }
        // Every lit row must lie in the top third of the frame, above row 80.
        assertTrue(litRows.toString(), litRows.isNotEmpty() && litRows.last() < 80)
    }
}
