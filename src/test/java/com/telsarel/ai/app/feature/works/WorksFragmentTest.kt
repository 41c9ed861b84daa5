/*
 * Drives the works screen end to end, reaching it from the Mine tab. Reflection pulls
 * WorksRepository out of the fragment's view model, and two rendered works are seeded through it.
 * The test then checks the mixcut chip filter, then a tap menu whose items 0, 1 and 2 open
 * VideoDetailActivity, insert into MediaStore video and start a chooser that wraps ACTION_SEND. A
 * long-press menu follows: item 1 changes the stored title and item 0, after the positive confirm,
 * deletes the row and its MP4. Each step waits on the database or on the recorded Robolectric side
 * effects.
 */
package com.telsarel.ai.app.feature.works

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.feature.learn.VideoDetailActivity
import com.telsarel.ai.app.feature.mine.MineFragment
import com.telsarel.ai.app.loginToMain
import com.telsarel.ai.app.feature.projects.mediaStoreTakesWrites
import com.telsarel.ai.app.TestScreens.textsContain
import com.telsarel.ai.app.TestScreens.top
import com.telsarel.ai.stub.host.StartApp
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WorksFragmentTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Measures and lays out at a fixed 1080×6000 so enough rows are attached as children to be
     * counted. Children without a tv_title view are left out.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        return (0 until childCount).map { getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_title) != null }
    }

    /** Picks item [index] of the menu dialog that shows. */
    private fun menu(index: Int) {
        // Waits until an AlertDialog shows. getView builds the row for [index], and
        // performItemClick feeds it to the list's click listener the way a tap would.
        StartApp.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list.adapter.getView(index, null, list), index, 0)
        idle()
    }

    @Test
    fun listsRenderedWorksBySourceAndPlaysExportsSharesRetitlesAndDeletesThem() {
        mediaStoreTakesWrites()
        // FileProvider keeps the first test's files root for the JVM; each test has its own.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        val main = loginToMain("13700000301")
        main.findViewById<View>(R.id.tab_mine).performClick()
        idle()
        main.supportFragmentManager.fragments.first { it is MineFragment }.requireView().findViewById<View>(R.id.row_works).performClick()
        idle()
        val f = main.top() as WorksFragment
        // A Kotlin delegated property (by viewModels) is stored in a field named
        // viewModel$delegate. Reading value on the Lazy returns the fragment's view model.
        val vm = WorksFragment::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(f) as Lazy<*>
        val repo = WorksViewModel::class.java.getDeclaredField("worksRepository").apply { isAccessible = true }.get(vm.value) as WorksRepository
        // 1024 zero bytes are enough. The content is never played; only the file's existence is
        // checked after the delete.
        val clip = File(app.filesDir, "videos/render.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1024)) }
        val id = runBlocking {
            // The first work points to a file that doesn't exist and has source "sequence". It
            // stays in the list (two rows before filtering) and is the row left after the delete.
            repo.onRenderCompleted(File(app.filesDir, "gone.mp4").path, "PORTRAIT_9_16", 3000, 1080, 1920, "", 1, 30, "4M", "sequence")
            // The title is overwritten with a fixed value so the retitle step can detect a change
            // against it.
            repo.onRenderCompleted(clip.path, "PORTRAIT_9_16", 3000, 1080, 1920, "混剪文案", 1, 30, "4M", "mixcut")
                .also { repo.workDao.updateTitle(it, "视频 2001-02-03 04:05") }
        }
        val grid = f.requireView().findViewById<RecyclerView>(R.id.rv_works)
        StartApp.waitUntil { grid.rows().size == 2 }
        f.requireView().findViewById<View>(R.id.chip_mixcut).performClick()
        // With the mixcut chip on, only the second work remains, identified by its subtitle text.
        StartApp.waitUntil { grid.rows().size == 1 && grid.rows()[0].textsContain("混剪文案") }

        grid.rows()[0].performClick()
        menu(0)
        // nextStartedActivity takes the intent off Robolectric's queue, so each later check sees
        // only its own start.
        assertEquals(VideoDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        grid.rows()[0].performClick()
        menu(1)
        StartApp.waitUntil { shadowOf(app.contentResolver).insertStatements.any { it.uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI } }
        grid.rows()[0].performClick()
        menu(2)
        // The started activity is a chooser; the intent it wraps under EXTRA_INTENT carries
        // ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)

        grid.rows()[0].performLongClick()
        menu(1)
        // Passes once the stored title differs from the seeded one.
        StartApp.waitUntil { runBlocking { repo.workDao.findById(id)!!.title } != "视频 2001-02-03 04:05" }
        grid.rows()[0].performLongClick()
        menu(0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The count drops from 2 to 1; the remaining row is the "sequence" work with the missing
        // file.
        StartApp.waitUntil { runBlocking { repo.countAll() } == 1 }
        assertFalse(clip.exists()) // the confirm text says the MP4 goes too
    }
}
