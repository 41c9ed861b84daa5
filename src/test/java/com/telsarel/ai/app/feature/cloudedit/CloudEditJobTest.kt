/*
 * End-to-end Robolectric tests of cloud editing: they log in through the stub host, pick a real
 * clip, drive VideoEditActivity, run VideoRenderService by hand and check the output file, the
 * progress dialog, the gallery insert, and the history and works rows. Clips are real MP4s made by
 * the ffmpeg binary in /usr/bin, and ffprobe reads back the rendered size, so both tools must be
 * on the machine. The companion's host() starts the stub host once, before any test in the class.
 * render() is shared by the success and failure tests; it hands back the progress dialog and the
 * service's start intent, whose extra_output names the rendered file.
 */
package com.telsarel.ai.app.feature.cloudedit

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import com.telsarel.ai.app.feature.projects.mediaStoreTakesWrites
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telsarel.ai.app.R
import com.telsarel.ai.app.loginToMain
import com.telsarel.ai.app.feature.cloudedit.render.VideoRenderService
import com.telsarel.ai.app.feature.cloudedit.render.PreviewEffectEngine
import com.telsarel.ai.stub.host.StartApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CloudEditJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()

        /**
         * Runs ffmpeg with -y so it overwrites an existing output, and merges stderr into stdout.
         * All output is read before waitFor so the child cannot stall on a full pipe. A nonzero
         * exit code fails the test, with ffmpeg's own messages as the assertion text.
         */
        fun ffmpeg(vararg args: String) {
            val p = ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-y", *args).redirectErrorStream(true).start()
            val out = p.inputStream.bufferedReader().readText()
            assertEquals(out, 0, p.waitFor())
        }

        /**
         * The caller's args go before "-of csv=p=0", so each entry prints as bare comma-separated
         * values, for example "158,116" for stream=width,height. The exit code is not checked; the
         * caller's assertEquals is what catches a bad probe.
         */
        fun probe(path: String, vararg args: String): String =
            ProcessBuilder("/usr/bin/ffprobe", "-v", "error", *args, "-of", "csv=p=0", path).start()
                .inputStream.bufferedReader().readText().trim()

        /** StartApp.waitUntil for up to a minute, while ffmpeg works. */
        fun waitLong(cond: () -> Boolean) {
            // Each try is one StartApp.waitUntil, and runCatching turns its throw into a retry.
            // The first success returns at once, so the longest wait is six of waitUntil's own
            // limits.
            repeat(6) { if (runCatching { StartApp.waitUntil { cond() } }.isSuccess) return }
            // Reached only when all six tries threw.
            fail("timed out")
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each call makes a new temp dir, so two calls give two distinct files. The clip is a 2 s,
     * 160x120, 15 fps test pattern with a sine tone, and -shortest ends the file at the shorter of
     * the two streams.
     */
    private fun clip() = File(createTempDir(), "clip.mp4").also {
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=15", "-f", "lavfi", "-i", "sine=duration=2",
            "-shortest", "-pix_fmt", "yuv420p", it.path)
    }

    @Test
    fun projectsEntryPassesTheGateAndThePickedVideoReachesTheEditor() {
        val phone = "13800138011"
        val main = loginToMain(phone)
        // The account's quota expiry is set far in the future, so the projects entry lets this
        // user through.
        StartApp.backend.account(phone).quotaExpiresAt = "2099-12-31 23:59:59"
        main.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        // Idling the main looper lets the second page lay out its list before position 1 is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<RecyclerView>(R.id.rv_projects).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitLong { main.supportFragmentManager.findFragmentByTag("cloud_edit")?.view != null }
        val home = main.supportFragmentManager.findFragmentByTag("cloud_edit")!!.requireView()
        // A fresh account has an empty history, so a count of 0 shows that the cloud-edit home has
        // loaded its data.
        StartApp.waitUntil {
            home.findViewById<TextView>(R.id.entry_history_count).text == app.getString(R.string.home_entry_history_count_format, 0)
        }

        home.findViewById<View>(R.id.hero_action).performClick()
        // Robolectric only records the activity start, so the test builds MaterialPickerActivity
        // itself from the recorded intent.
        val picker = Robolectric.buildActivity(MaterialPickerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        picker.findViewById<View>(R.id.btn_album).performClick()
        val video = clip()
        // The album request is answered with a file Uri, as if the user had picked the clip. The
        // picker then forwards it to the editor as a string extra.
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(video)))
        val toEdit = shadowOf(app).nextStartedActivity
        assertEquals(VideoEditActivity::class.java.name, toEdit.component!!.className)
        assertEquals(Uri.fromFile(video).toString(), toEdit.getStringExtra("extra_video_uri"))
    }

    /** Opens the editor on [input], starts the render and runs the service the activity asked for. */
    private fun render(input: String): Pair<Dialog, Intent> {
        // The input goes in as given. The success test passes a plain file path here, not a Uri
        // string.
        val editor = Robolectric.buildActivity(VideoEditActivity::class.java,
            Intent(app, VideoEditActivity::class.java).putExtra("extra_video_uri", input)).setup()
        editor.get().findViewById<View>(R.id.bottom_make_video).performClick()
        StartApp.waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        // The editor pauses and resumes before the service reports; the render goes on in its dialog.
        editor.pause().resume()
        assertTrue(dialog.isShowing)
        // Robolectric records service starts without running them. The service is built from the
        // recorded intent and given start id 1.
        val start = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(VideoRenderService::class.java, start).create().startCommand(0, 1)
        // A second start while it renders is dropped; the service stays for the running render.
        service.startCommand(0, 2)
        // The service must not have stopped itself after the second start; otherwise the first
        // render would lose its host.
        assertFalse(shadowOf(service.get()).isStoppedBySelf)
        // The start intent is returned so that callers can read extra_output.
        return dialog to start
    }

    @Test
    fun rendersThePresetAndTheDialogShowsTheOutcomeWithHistoryAndWorkRows() {
        mediaStoreTakesWrites()
        val (dialog, start) = render(clip().path)
        // 100% in the dialog marks a finished render; only then is the gallery button expected.
        waitLong { dialog.findViewById<TextView>(R.id.tv_percent).text == "100%" }
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.btn_open_gallery).visibility)
        // The dialog's save puts the output in the gallery under Movies/CloudEdit.
        dialog.findViewById<View>(R.id.btn_manual_save).performClick()
        assertEquals("已保存 ✓", dialog.findViewById<TextView>(R.id.btn_manual_save).text.toString())
        // single() also asserts that the save made exactly one insert.
        assertEquals("Movies/CloudEdit", shadowOf(app.contentResolver).insertStatements.single()
            .contentValues.getAsString(MediaStore.Video.Media.RELATIVE_PATH))
        // The standard preset's picture options (after its conflicts are resolved) change the size.
        assertEquals("158,116", probe(start.getStringExtra("extra_output")!!, "-select_streams", "v", "-show_entries", "stream=width,height"))

        // A second service instance is created only to reach its repositories. The counts run
        // inside runBlocking, and both the history row and the cloud_edit works row from this
        // render must appear.
        val service = Robolectric.buildService(VideoRenderService::class.java).create().get()
        waitLong { runBlocking { service.historyRepository.countAll() == 1 && service.worksRepository.countBySource("cloud_edit") == 1 } }

        // The history lists the row and deletes it.
        val history = Robolectric.buildActivity(EditHistoryActivity::class.java).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.history_recycler)
        StartApp.waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        // Clicking the row opens a confirm dialog, and its positive button deletes the row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The empty view shows once the single row is gone.
        StartApp.waitUntil { history.findViewById<View>(R.id.empty).visibility == View.VISIBLE }
    }

    @Test
    fun aRememberedChoiceComesBackAndTheSelectedCountOpensTheTwoByTwoPreviewAndCropOpens() {
        val uri = Uri.fromFile(clip())
        // A solid-colour 160x120 frame stands in for the clip's first frame.
        val frame = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
        // The host decodes the clip's frame (Robolectric has no decoder).
        ShadowMediaMetadataRetriever.addFrame(app, uri, 0L, frame)
        val edit = Robolectric.buildActivity(VideoEditActivity::class.java,
            Intent(app, VideoEditActivity::class.java).putExtra("extra_video_uri", uri.toString())).setup().get()
        // With the remember switch on, the chosen options come back on the next visit.
        edit.findViewById<View>(R.id.memo_switch).performClick()
        edit.findViewById<View>(R.id.preset_deep).performClick()
        // The active preset's white label reads on its thumb; the grid shows more than two options at a time.
        val deep = edit.findViewById<TextView>(R.id.preset_deep)
        assertNotEquals(deep.currentTextColor, (deep.background as GradientDrawable).color!!.defaultColor)
        assertTrue(edit.findViewById<RecyclerView>(R.id.option_recycler_grid).childCount > 2)
        // The option count is read before the second editor opens on the same intent. Equal text
        // proves the choice was remembered.
        val chosen = edit.findViewById<TextView>(R.id.option_count).text.toString()
        val again = Robolectric.buildActivity(VideoEditActivity::class.java, edit.intent).setup().get()
        assertEquals(chosen, again.findViewById<TextView>(R.id.option_count).text.toString())
        edit.findViewById<View>(R.id.option_count).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Clicking the count opens the 2x2 preview. The test waits until all four
        // preview_frame_0..3.png files are written to the external files dir.
        waitLong { (0..3).all { File(app.getExternalFilesDir(null), "preview_frame_$it.png").exists() } }
        assertTrue(dialog.isShowing)
        // The border option crops the frame's edge off the preview.
        val framed = Uri.fromFile(clip())
        // The frame is 200x200. It has a red edge 4 pixels wide, and x and y from 4 to 195 are
        // blue.
        ShadowMediaMetadataRetriever.addFrame(app, framed, 0L, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.RED); for (x in 4 until 196) for (y in 4 until 196) setPixel(x, y, Color.BLUE)
        })
        // A blue pixel at (0, 0) shows that REMOVE_BORDER cut away at least the 4-pixel red edge.
        assertEquals(Color.BLUE, PreviewEffectEngine.previewFirstFrame(app, framed.toString(), setOf(ProcessOption.REMOVE_BORDER))!!.getPixel(0, 0))

        edit.findViewById<View>(R.id.bottom_crop).performClick()
        // setup() only has to run without throwing on the intent that the crop button started.
        Robolectric.buildActivity(CropActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    @Test
    fun aBadInputEndsInTheClassifiersMessage() {
        // A text file named .mp4 gives the renderer an input it cannot parse.
        val bad = File(createTempDir(), "bad.mp4").apply { writeText("not a video") }
        val (dialog, _) = render(bad.path)
        // The expected status is the localized failure prefix, then ": ", then the classifier's
        // message for an unparseable input.
        val expected = app.getString(R.string.cloud_edit_progress_status_failed) + ": 视频格式无法解析，暂不支持"
        waitLong { dialog.findViewById<TextView>(R.id.tv_status).text == expected }
    }
}
