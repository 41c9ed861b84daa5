/*
 * Builds four inputs with ffmpeg's lavfi sources: a 2 s silent test pattern, a still image, a 2 s
 * pattern with a tone, and a 10 s BGM tone. It then starts SequenceRenderService with the same
 * kind of intent the edit screen sends, and waits for its done or fail broadcast. The single
 * mixed.mp4 under cacheDir/sequence is checked with ffprobe and volumedetect for its length, for
 * having one audio stream and for where the BGM is heard. The works repository is checked for one
 * sequence row. Last, a start with one clip is checked to make the service stop itself.
 */
package com.telsarel.ai.app.feature.sequence

import android.content.Intent
import com.telsarel.ai.app.feature.cloudedit.CloudEditJobTest.Companion.ffmpeg
import com.telsarel.ai.app.feature.cloudedit.CloudEditJobTest.Companion.probe
import com.telsarel.ai.app.feature.cloudedit.CloudEditJobTest.Companion.waitLong
import com.telsarel.ai.stub.host.StartApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SequenceRenderServiceTest {

    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    /**
     * Runs ffmpeg's volumedetect over the one second that starts at [from] and reads mean_volume
     * from the merged output. The !! throws if no such line is printed, for example when the file
     * is missing. The value is in negative dB, so a larger number means louder.
     */
    private fun meanVolumeDb(path: String, from: Double): Double {
        val p = ProcessBuilder("/usr/bin/ffmpeg", "-ss", "$from", "-t", "1", "-i", path, "-af", "volumedetect", "-f", "null", "-")
            .redirectErrorStream(true).start()
        return Regex("mean_volume: (-?[0-9.]+) dB").find(p.inputStream.bufferedReader().readText())!!.groupValues[1].toDouble()
    }

    @Test
    fun splicesASilentVideoAnImageAndAVideoInOrderAndMixesTheBgm() {
        val app = RuntimeEnvironment.getApplication()
        val dir = createTempDir()
        val silent = File(dir, "silent.mp4").path
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=15", "-pix_fmt", "yuv420p", silent)
        val image = File(dir, "still.png").path
        ffmpeg("-f", "lavfi", "-i", "color=c=blue:size=120x160", "-frames:v", "1", image)
        val voiced = File(dir, "voiced.mp4").path
        // The 440 Hz sine gives this clip its own sound, and -shortest ends it at 2 s together
        // with the video.
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=15", "-f", "lavfi", "-i", "sine=frequency=440:duration=2",
            "-shortest", "-pix_fmt", "yuv420p", voiced)
        val bgm = File(dir, "bgm.m4a").path
        // The 10 s BGM outlasts the 7 s sequence, so it can sound under every clip.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=220:duration=10", bgm)

        // The intent as SequenceEditFragment builds it.
        val start = Intent(app, SequenceRenderService::class.java).setAction(SequenceRenderService.ACTION_START)
            .putStringArrayListExtra("clip_paths", arrayListOf(silent, image, voiced))
            .putStringArrayListExtra("clip_types", arrayListOf("video", "image", "video"))
            .putExtra("template", "SQUARE_1_1")
            .putExtra("bgm_path", bgm)
        // startId 1. The second start below reuses the same controller and so the same service
        // instance.
        val controller = Robolectric.buildService(SequenceRenderService::class.java, start).create().startCommand(0, 1)
        // A second start while it renders is dropped; the service stays for the running render.
        controller.startCommand(0, 2)
        assertFalse(shadowOf(controller.get()).isStoppedBySelf)
        val service = controller.get()
        // Waits for either action, so a failure ends the wait early instead of running out the
        // timeout.
        waitLong { shadowOf(app).broadcastIntents.any { it.action == SequenceRenderService.ACTION_DONE || it.action == SequenceRenderService.ACTION_FAIL } }
        // A null here means no FAIL broadcast was sent; on failure the assertion prints the
        // service's msg extra.
        assertEquals(null, shadowOf(app).broadcastIntents.firstOrNull { it.action == SequenceRenderService.ACTION_FAIL }?.getStringExtra("msg"))

        // single() also proves the dropped second start didn't produce another mixed.mp4.
        val out = File(app.cacheDir, "sequence").walk().single { it.name == "mixed.mp4" }.path
        // Concat: 2 s + 3 s for the image + 2 s, in order; mix: one audio track, the BGM under the silent clip.
        assertEquals(7.0, probe(out, "-show_entries", "format=duration").toDouble(), 0.3)
        assertEquals("audio", probe(out, "-select_streams", "a", "-show_entries", "stream=codec_type"))
        // At 0.5 s the silent clip plays (0–2 s), so any level above -60 dB can only come from the
        // BGM.
        assertTrue(meanVolumeDb(out, 0.5) > -60)
        // Clips run 0–2 s, 2–5 s and 5–7 s, so 5.5 s falls in the voiced clip: its tone over the
        // BGM is louder than the BGM alone at 0.5 s.
        assertTrue(meanVolumeDb(out, 5.5) > meanVolumeDb(out, 0.5))
        // Exactly one work row is stored with source "sequence", even though the service got two
        // starts.
        assertEquals(1, runBlocking { service.worksRepository.countBySource("sequence") })

        // A start with one clip is refused, and the service doesn't stay in the foreground.
        val refused = Robolectric.buildService(SequenceRenderService::class.java, Intent(start)
            .putStringArrayListExtra("clip_paths", arrayListOf(silent)).putStringArrayListExtra("clip_types", arrayListOf("video"))).create().startCommand(0, 1)
        // Same intent with the clip lists cut to one entry; isStoppedBySelf proves the service
        // ended itself.
        assertTrue(shadowOf(refused.get()).isStoppedBySelf)
    }
}
