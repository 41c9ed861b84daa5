/*
 * Runs RenderService in three ways: through the workshop wizard from template pick to render, from
 * hand-built start intents, and by resuming tasks saved in its state store when the app starts.
 * Video inputs are ffmpeg lavfi clips registered in the material table as local materials. The
 * tests wait on the service's broadcast actions, on snackbars, on the state store and on
 * WorkManager, and check outputs with ffprobe. The cancel test also watches this JVM's child
 * processes to see the transcode ffmpeg start and then end.
 */
package com.telsarel.ai.app.feature.workshop

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.telsarel.ai.app.R
import com.telsarel.ai.app.TestScreens.row
import com.telsarel.ai.app.TestScreens.waitPolling
import com.telsarel.ai.app.core.db.DatabaseModule
import com.telsarel.ai.app.core.db.entity.MaterialEntity
import com.telsarel.ai.app.feature.cloudedit.CloudEditJobTest.Companion.ffmpeg
import com.telsarel.ai.app.feature.cloudedit.CloudEditJobTest.Companion.probe
import com.telsarel.ai.app.feature.cloudedit.CloudEditJobTest.Companion.waitLong
import com.telsarel.ai.app.TestScreens.openProject
import com.telsarel.ai.app.TestScreens.top
import com.telsarel.ai.app.library.data.BgmEntity
import com.telsarel.ai.app.loginToMain
import com.telsarel.ai.app.render.config.RenderConfig
import com.telsarel.ai.app.render.config.XfadeType
import com.telsarel.ai.app.render.core.DeviceTier
import com.telsarel.ai.app.render.core.RenderTask
import com.telsarel.ai.app.render.service.RenderService
import com.telsarel.ai.app.render.work.RenderWorker
import com.telsarel.ai.app.snackbars
import com.telsarel.ai.stub.host.StartApp
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The workshop wizard from the start, and RenderService's cancel and resume. */
@RunWith(RobolectricTestRunner::class)
class WorkshopRenderTest {

    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** A silent 6 s clip that ffmpeg makes (one 5 s slice), in the app's material table as a local material. */
    private fun localMaterial(id: String): String {
        val clip = File(createTempDir(), "$id.mp4").path
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=6:size=160x120:rate=15", "-pix_fmt", "yuv420p", clip)
        runBlocking {
            DatabaseModule.provideDatabase(app).materialDao().upsert(MaterialEntity(id, "local", "video", localPath = clip, filename = "片段 $id"))
        }
        return clip
    }

    @Test
    fun theWizardsPicksRenderOneMixcutAndTheReceiverShowsTheResult() {
        val phone = "13900000801"
        val main = loginToMain(phone)
        StartApp.backend.account(phone).quotaExpiresAt = "2099-12-31T23:59:59" // granted by test code only
        val bgm = File(createTempDir(), "bgm.m4a").path
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=220:duration=10", bgm)
        // As the only BGM row, this file is item 0 of the BGM pick dialog later on.
        runBlocking { DatabaseModule.provideDatabase(app).bgmDao().upsert(BgmEntity("bgm_a", 0L, "轻快", bgm)) }
        main.openProject("工作台")
        StartApp.waitUntil { (main.top() as? WorkshopFragment)?.isResumed == true }
        val workshop = main.top() as WorkshopFragment
        val view = workshop.requireView()
        // Clicks a step card, idles the main looper so the child fragment transaction commits, and
        // returns the view of the fragment now in fragment_container.
        fun step(card: Int): View {
            view.findViewById<View>(card).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return workshop.childFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
        }

        view.findViewById<View>(R.id.card_step_template).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 0)

        val materials = step(R.id.card_step_materials).findViewById<RecyclerView>(R.id.recycler_materials)
        waitPolling { materials.adapter!!.itemCount == 4 } // the stand-in's cloud cases
        // Picks the cloud clip by its row text; back then returns to the wizard with the pick
        // kept.
        materials.row("门店探店开场").performClick()
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        val voice = step(R.id.card_step_voice)
        val voices = voice.findViewById<RecyclerView>(R.id.recycler_voices)
        waitPolling { voices.adapter!!.itemCount == 3 }
        voices.row("小云").performClick()
        voice.findViewById<EditText>(R.id.et_text).setText("欢迎光临本店")
        voice.findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the voice step is confirmed, the status line counts four of four steps.
        assertEquals("已完成 4 / 共 4 步", view.findViewById<android.widget.TextView>(R.id.tv_step_status).text.toString())

        val config = step(R.id.card_step_render)
        // The 5 s set here is the duration checked on the output below.
        config.findViewById<Slider>(R.id.slider_duration).value = 5f
        config.findViewById<View>(R.id.chip_bgm_pick).performClick()
        StartApp.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        config.findViewById<Slider>(R.id.slider_voice_volume).value = 1.5f
        config.findViewById<CompoundButton>(R.id.sw_subtitle).isChecked = true
        config.findViewById<View>(R.id.btn_render).performClick()
        var start: Intent? = null
        // Robolectric only records the startService call, so the intent is captured here and run
        // as the system would at the next line.
        StartApp.waitUntil { shadowOf(app).nextStartedService?.also { start = it } != null }
        Robolectric.buildService(RenderService::class.java, start!!).create().startCommand(0, 1)
        // Waits for either result so a failure ends the wait early. The snackbar assertion then
        // prints the failure text as its message.
        waitLong { shadowOf(app).broadcastIntents.any { it.action == RenderService.ACTION_RENDER_COMPLETE || it.action == RenderService.ACTION_RENDER_FAILED } }
        waitPolling { snackbars(main).any { it.startsWith("渲染完成") || it.startsWith("渲染失败") } }
        val done = snackbars(main).first { it.startsWith("渲染完成") || it.startsWith("渲染失败") }
        assertTrue(done, done.startsWith("渲染完成"))
        // The request carries the picked cloud clip's URL, the voice step's speech and the picked BGM.
        assertTrue((start!!.getSerializableExtra("material_paths") as Map<*, *>).values.single().toString().endsWith("/case-1.mp4"))
        assertTrue(start!!.getStringExtra("voice_path")!!.contains("/tts-xiaoyun-"))
        assertEquals(bgm, start!!.getStringExtra("bgm_path"))
        assertEquals(1.5, start!!.getDoubleExtra("voice_volume", 1.0), 0.01)
        // One 5 s mixcut with the mixed sound.
        val out = done.substringAfter(": ").substringBefore(" (")
        assertTrue(out, File(out).name.startsWith("final_")) // the subtitles are burned in
        assertEquals(5.0, probe(out, "-show_entries", "format=duration").toDouble(), 0.3)
        assertEquals("audio", probe(out, "-select_streams", "a", "-show_entries", "stream=codec_type"))
    }

    /** ffmpeg processes of this JVM whose arguments name this file. */
    private fun ffmpegWriting(name: String) =
        ProcessHandle.current().descendants().anyMatch { p -> p.info().arguments().map { a -> a.any { it.contains(name) } }.orElse(false) }

    /** The request as RenderConfigFragment builds it, for task [id] on the local material clip_[id], [seconds] long. */
    private fun renderRequest(id: String, seconds: Int): Intent {
        // Each call makes a fresh clip, so the material id clip_[id] and its path belong to this
        // request alone.
        val clip = localMaterial("clip_$id")
        return Intent(app, RenderService::class.java).setAction(RenderService.ACTION_START).putExtra("task_id", id)
            .putStringArrayListExtra("material_ids", arrayListOf("clip_$id")).putExtra("material_paths", hashMapOf("clip_$id" to clip))
            .putExtra("duration_sec", seconds)
    }

    @Test
    fun cancelFromTheNotificationEndsTheRunningFfmpeg() {
        // A render long enough to be stopped.
        val controller = Robolectric.buildService(RenderService::class.java, renderRequest("long", 180)).create().startCommand(0, 1)
        // Polls up to 1500 × 40 ms, about 60 s, for the transcode ffmpeg of task "long" to appear.
        var turns = 0
        while (!ffmpegWriting("transcode_long") && turns++ < 1500) Thread.sleep(40)
        assertTrue(ffmpegWriting("transcode_long"))
        // The service saves the pipeline's updates of its task.
        StartApp.waitUntil { controller.get().stateStore.load("long")?.status == RenderTask.Status.TRANSCODE }
        // The transcode of 180 s takes far longer than the 10 s given to stop it.

        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The progress notification for NOTIFICATION_ID_BASE carries exactly one action with the
        // stop label. Its PendingIntent's saved intent is what a tap would deliver.
        val stop = nm.getNotification(RenderService.NOTIFICATION_ID_BASE).actions.single { it.title == "停止渲染" }
        // withIntent sends the stop to the same running service instance as startId 2.
        controller.withIntent(shadowOf(stop.actionIntent).savedIntent).startCommand(0, 2)
        turns = 0
        // Up to 250 × 40 ms = 10 s for the ffmpeg process to be gone.
        while (ffmpegWriting("transcode_long") && turns++ < 250) Thread.sleep(40)
        assertFalse(ffmpegWriting("transcode_long"))
        // A stop is no failure: the task is kept as CANCELLED, and nothing reports it failed.
        waitLong { controller.get().stateStore.load("long")?.status == RenderTask.Status.CANCELLED && "long" !in controller.get().queue.taskIds.value }
        Thread.sleep(500) // a report would follow the queue's release at once
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == RenderService.ACTION_RENDER_FAILED || it.action == RenderService.ACTION_RENDER_COMPLETE })
        // With the queue empty after the cancel, the service stops itself.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    @Test
    fun aSingleRenderWithoutSoundLastsTheSetDuration() {
        // The request has no voice or BGM extras, so the output is checked only for its length.
        Robolectric.buildService(RenderService::class.java, renderRequest("mute", 5)).create().startCommand(0, 1)
        waitLong { shadowOf(app).broadcastIntents.any { it.action == RenderService.ACTION_RENDER_COMPLETE } }
        // The complete broadcast puts the output path in the "extra" string.
        val out = shadowOf(app).broadcastIntents.first { it.action == RenderService.ACTION_RENDER_COMPLETE }.getStringExtra("extra")!!
        assertEquals(5.0, probe(out, "-show_entries", "format=duration").toDouble(), 0.3)
    }

    @Test
    fun theAppResumesASavedUnfinishedTaskOnStart() {
        val clip = localMaterial("clip_saved")
        // A service built without an intent is used only to reach the state store that
        // app.onCreate reads from.
        val store = Robolectric.buildService(RenderService::class.java).create().get().stateStore
        // Saved as the collector leaves it when the process ends while slicing.
        val saved = RenderTask("saved", "session", listOf("clip_saved"), mapOf("clip_saved" to clip), null, null,
            RenderConfig(durationSec = 5), File(app.cacheDir, "render/saved").path, status = RenderTask.Status.SLICING)
        // SLICING is an unfinished status, so this is the one task the app should resume.
        store.save(saved)
        // FAILED and, below, FINALIZED and CANCELLED tasks share the same inputs but are not
        // resumed.
        store.save(saved.copy(taskId = "failed", status = RenderTask.Status.FAILED))
        // A batch task's own settings come back as saved.
        val done = saved.copy(taskId = "done", status = RenderTask.Status.FINALIZED, deviceTier = DeviceTier.LOW, bucketPlan = listOf(clip),
            batchId = "batch", batchIndex = 2, batchTotal = 3, sliceSeconds = 5, libraryId = 7L, bgmIsVoice = true,
            config = saved.config.copy(transitionType = XfadeType.WIPELEFT))
        store.save(done)
        val loaded = store.load("done")!!
        // loaded's config is replaced with done's before the comparison, so the config is checked
        // only through transitionType on the next line.
        assertEquals(done, loaded.copy(config = done.config))
        assertEquals(XfadeType.WIPELEFT, loaded.config.transitionType)
        store.save(saved.copy(taskId = "cancelled", status = RenderTask.Status.CANCELLED))
        app.onCreate()
        app.onCreate() // a second start keeps the resume already queued
        // Only the unfinished task is enqueued, once.
        val work = WorkManager.getInstance(app).getWorkInfosByTag("render").get().single()
        // The work is tagged render_<taskId>, which ties it to the saved task.
        assertTrue(work.tags.contains("render_saved"))
        waitLong { WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state.isFinished }
        val info = WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals("video", probe(info.outputData.getString(RenderWorker.KEY_OUTPUT_PATH)!!, "-select_streams", "v", "-show_entries", "stream=codec_type"))
        // After the resumed run succeeds, the task's saved state is removed.
        assertNull(store.load("saved"))
    }
}
