/*
 * Robolectric tests drive the 爆款拆解 screen against the backend that StartApp hosts. Each test logs
 * in with its own phone, pastes a share text and submits it, then checks parsing, saving the video
 * or cover, copying, sharing and the history list. The private helpers build on each other. open
 * leaves a submitted fragment, parsedCard waits for the result card, save taps download and waits
 * for exactly one new task row, and dialog waits for the newest AlertDialog. Each helper click
 * drains the main looper, so posted work has run before the next step reads the screen.
 */
package com.telsarel.ai.app.feature.dygrab

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.loginToMain
import com.telsarel.ai.app.feature.projects.mediaStoreTakesWrites
import com.telsarel.ai.app.TestScreens.openProject
import com.telsarel.ai.app.TestScreens.top
import com.telsarel.ai.stub.backend.DouyinRoutes
import com.telsarel.ai.stub.host.StartApp
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DygrabFragmentTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
        /**
         * Sample share text with prose around a title and one link. The first test expects the
         * parsed title to contain 猫咪日常 from it.
         */
        const val SHARE = "7.43 复制打开抖音，看看【阿花的作品】猫咪日常 https://v.douyin.com/iAbCdEf/ :1pm"
    }

    /**
     * This is a getter, so every use reads the current application instead of holding one
     * reference.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Logs in, opens 爆款拆解 from the projects tab and parses [text]. */
    private fun open(phone: String, text: String = SHARE): DygrabFragment {
        // Registers in-memory output streams for rows 1 to 20 of the video and image tables, so
        // saves in this test have somewhere to write.
        mediaStoreTakesWrites()
        // The cast fails with ClassCastException if the entry opened any screen other than
        // DygrabFragment.
        val f = loginToMain(phone).apply { openProject("爆款拆解") }.top() as DygrabFragment
        f.requireView().findViewById<EditText>(R.id.et_share_text).setText(text)
        // This only submits the text. Callers that need the result must follow it with parsedCard.
        f.click(R.id.btn_submit)
        return f
    }

    private fun DygrabFragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        // Runs everything queued on the main looper, so the click's effects are in place when the
        // caller looks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * runBlocking lets the test thread call the DAO and wait for the number.
     */
    private fun DygrabFragment.rows() = runBlocking { dygrabTaskDao().count() }

    private fun DygrabFragment.save(): DygrabFragment {
        // The count is taken before the tap so the wait asks for exactly one more row. With 2 rows
        // before, save returns once there are 3.
        val before = rows()
        click(R.id.btn_download_video)
        StartApp.waitUntil { rows() == before + 1 }
        return this
    }

    private fun dialog(): AlertDialog {
        // The as? cast yields null when there is no dialog or it is not an AlertDialog, so the
        // wait only ends on a showing AlertDialog.
        StartApp.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * The card turns visible only after a parse result has come back.
     */
    private fun DygrabFragment.parsedCard() =
        StartApp.waitUntil { requireView().findViewById<View>(R.id.result_card).visibility == View.VISIBLE }

    @Test
    fun parsesASharedTextThroughTheBackendAndRefusesOneWithoutALink() {
        val f = open("13700000201")
        f.parsedCard()
        assertTrue(f.requireView().findViewById<TextView>(R.id.tv_result_title).text.contains("猫咪日常"))

        // A text with no link must raise a dialog carrying the no-link message instead of a
        // result.
        f.requireView().findViewById<EditText>(R.id.et_share_text).setText("复制打开抖音，看看这条视频")
        f.click(R.id.btn_submit)
        assertTrue(dialog().findViewById<TextView>(android.R.id.message)!!.text.contains("未找到有效的分享链接"))
    }

    @Test
    fun savesTheVideoToFilesAndMediaStoreWritesARowAndReparsesAnExpiredLink() {
        // The token lifetime is set to twice the link's lifetime in seconds, so moving the clock
        // past the link's expiry keeps the login valid.
        StartApp.backend.accessTokenTtlSeconds = DouyinRoutes.LINK_TTL_MS / 1000 * 2 // the login outlives the link
        val f = open("13700000202").apply { parsedCard() }
        // Puts the backend clock 60 s past the link's lifetime, so the parsed link is expired when
        // the download starts.
        StartApp.backend.advanceClock(DouyinRoutes.LINK_TTL_MS / 1000 + 60)
        f.save()
        // The backend is shared across the class, so the one-hour token lifetime is put back for
        // later tests.
        StartApp.backend.accessTokenTtlSeconds = 3600
        assertTrue(ShadowToast.showedToast("视频链接已过期, 已自动重新解析并下载"))
        // single() throws unless videos holds exactly one file, and that file must not be empty.
        assertTrue(File(app.filesDir, "videos").listFiles()!!.single().length() > 0)
        assertTrue(shadowOf(app.contentResolver).insertStatements.any { it.uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI })
    }

    @Test
    fun savesTheCoverToMediaStore() {
        val f = open("13700000203").apply { parsedCard() }
        f.click(R.id.btn_download_image)
        StartApp.waitUntil {
            shadowOf(app.contentResolver).insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        }
    }

    @Test
    fun copiesTheTitleSharesTheSavedVideoAndOpensTheAlbum() {
        val f = open("13700000204").apply { parsedCard() }
        f.click(R.id.btn_copy_title_in_tab)
        val cm = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("猫咪日常", cm.primaryClip!!.getItemAt(0).text.toString())

        f.save()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared stream must be a content URI under the video table, meaning the MediaStore
        // copy rather than a file path.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().startsWith("${MediaStore.Video.Media.EXTERNAL_CONTENT_URI}/"))
        // Saves again to get a fresh dialog. Its neutral button opens the album through an intent
        // selector with the gallery category.
        f.save()
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(app).nextStartedActivity.selector!!.hasCategory(Intent.CATEGORY_APP_GALLERY))
    }

    @Test
    fun historyOpensASavedFileAndDeletesARowAfterConfirming() {
        val f = open("13700000205").apply { parsedCard() }.save()
        // Closes the post-save dialog before switching to the history tab.
        dialog().dismiss()
        f.click(R.id.tab_history)
        val list = f.requireView().findViewById<RecyclerView>(R.id.recycler_tasks)
        // An explicit measure and layout at 1080 by 2000 px makes the list create its rows, so
        // getChildAt(0) is the saved task.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        list.getChildAt(0).performClick()
        val view = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW to "video/*", view.action to view.type)

        // A long press asks to delete. Confirming removes the only row, so the count falls to 0.
        list.getChildAt(0).performLongClick()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartApp.waitUntil { f.rows() == 0 }
    }
}
