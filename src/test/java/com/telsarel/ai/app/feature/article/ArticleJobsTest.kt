/*
 * Drives the video-to-article feature through MainActivity: submitting links and files from the
 * list's FAB, paging, refreshing and deleting the task list, and using a task's detail screen.
 * Tasks are made either through the UI or by direct HTTP calls to the hosted backend with the
 * logged-in user's token. The screens are then polled until their lists or views show those tasks.
 * Helpers read the top fragment, its RecyclerView and the latest AlertDialog. Each test logs in
 * its own phone number, so its tasks stay apart from those of the other tests.
 */
package com.telsarel.ai.app.feature.article

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.R
import com.telsarel.ai.app.TestScreens
import com.telsarel.ai.app.loginToMain
import com.telsarel.ai.app.TestScreens.clickRow
import com.telsarel.ai.app.TestScreens.openProject
import com.telsarel.ai.app.TestScreens.top
import com.telsarel.ai.app.core.auth.EncryptedTokenStorage
import com.telsarel.ai.app.core.auth.TokenStore
import com.telsarel.ai.app.feature.projects.mediaStoreTakesWrites
import com.telsarel.ai.app.quota.ActivationFragment
import com.telsarel.ai.stub.host.StartApp
import java.io.File
import java.net.URL
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Video to article from the projects tab's "视频转文章" entry, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ArticleJobsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Makes a task on the stand-in as the logged-in user, the way another device of the same account would. */
    private fun call(path: String, body: okhttp3.RequestBody = "".toRequestBody()) {
        // Reads the access token that loginToMain stored, through a second TokenStore over the
        // same encrypted storage whose bus provider returns null.
        val token = TokenStore(EncryptedTokenStorage(app)) { null }.accessToken
        val request = Request.Builder().url(StartApp.backend.mainApiUrl() + path).header("Authorization", "Bearer $token").post(body).build()
        // The response is closed unread, since these calls are made only for the state they create
        // on the server.
        OkHttpClient().newCall(request).execute().close()
    }

    private fun upload(name: String, bytes: ByteArray) =
        call("article/upload", MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", name, bytes.toRequestBody()).build())

    /**
     * Works only while the top fragment is ArticleListFragment, because the cast throws otherwise.
     */
    private fun MainActivity.list() = (top() as ArticleListFragment).requireView().findViewById<RecyclerView>(R.id.recycler)

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun aLinkAndAFileAreSubmittedFromTheListFabAndBadInputIsRefused() {
        val main = loginToMain("13900000201").apply { openProject("视频转文章") }
        main.top()!!.requireView().findViewById<View>(R.id.fab_new).performClick()
        idle()
        var form = (main.top() as ArticleSubmissionFragment).requireView()
        form.findViewById<EditText>(R.id.et_url).setText("这段话里没有链接")
        form.findViewById<View>(R.id.btn_submit).performClick()
        idle()
        // Text without an http or https URL is refused on the device, and the form stays open.
        assertEquals("未能识别到链接，请粘贴以 http:// 或 https:// 开头的完整网址", ShadowToast.getTextOfLatestToast())
        // A share text with a link inside is accepted: the URL is picked out of the words around
        // it, and the screen goes back to the list.
        form.findViewById<EditText>(R.id.et_url).setText("复制打开抖音 https://v.douyin.com/aB3x/ 看看")
        form.findViewById<View>(R.id.btn_submit).performClick()
        TestScreens.waitPolling { main.top() is ArticleListFragment }

        main.top()!!.requireView().findViewById<View>(R.id.fab_new).performClick()
        idle()
        val submission = main.top() as ArticleSubmissionFragment
        form = submission.requireView()
        // A zero-byte file is refused with the same message as a file that does not exist.
        ViewModelProvider(submission)[ArticleSubmissionViewModel::class.java].submitFile(File(app.cacheDir, "empty.mp4").apply { writeBytes(ByteArray(0)) })
        idle()
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast())
        // A text file named .mp4: the task fails, and the screen says why instead of "拆解完成".
        ViewModelProvider(submission)[ArticleSubmissionViewModel::class.java].submitFile(File(app.cacheDir, "text.mp4").apply { writeText("not a video") })
        // The wait ends on any toast other than the previous one, because the failure arrives only
        // after the task has run on the server.
        TestScreens.waitPolling { ShadowToast.getTextOfLatestToast() != "文件不存在" }
        assertEquals("无法识别的音视频文件", ShadowToast.getTextOfLatestToast())
        val clip = Uri.parse("content://picked/clip.mp4")
        // Registering a stream for the URI lets the picked content be read as a file; the stream
        // is the backend's sample upload video.
        shadowOf(app.contentResolver).registerInputStream(clip, URL(StartApp.backend.filesUrl() + "article-upload.mp4").openStream())
        form.findViewById<View>(R.id.card_pick_file).performClick()
        // Answers the pick activity the form started with RESULT_OK and the clip URI.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(clip))
        // The form shows the picked file under a name beginning article_ once it has read it.
        StartApp.waitUntil { form.findViewById<TextView>(R.id.tv_file_name).text.startsWith("article_") }
        // Tab index 1 is selected before submitting so that the picked file is what gets sent.
        form.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        form.findViewById<View>(R.id.btn_submit).performClick()
        // Three rows: the link task, the failed text.mp4 task and this upload; the empty file made
        // no task.
        TestScreens.waitPolling { main.top() is ArticleListFragment && main.list().adapter?.itemCount == 3 }
        assertEquals("拆解完成", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theListRefreshesLoadsTheNextPageAndDeletes() {
        val main = loginToMain("13900000202")
        // 21 uploads are one more than a first page, which holds 20 rows.
        repeat(21) { upload("n$it.bin", byteArrayOf(1, 2, 3)) }
        main.openProject("视频转文章")
        val rv = main.list()
        TestScreens.waitPolling { rv.adapter!!.itemCount == 20 }
        // A row shows when its task was created, from the year to the minute.
        val time = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_time).text.toString()
        assertTrue(time, Regex("""\d{4}-\d{2}-\d{2} \d{2}:\d{2}""").matches(time))
        // Scrolling to the last row of the first page loads the next page, bringing the count to
        // 21.
        rv.scrollToPosition(19)
        TestScreens.waitPolling { rv.adapter!!.itemCount == 21 }

        rv.scrollToPosition(20)
        TestScreens.waitPolling { rv.findViewHolderForAdapterPosition(20) != null }
        // A long press offers deletion, and the positive button confirms it.
        rv.findViewHolderForAdapterPosition(20)!!.itemView.performLongClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestScreens.waitPolling { rv.adapter!!.itemCount == 20 && ShadowToast.getTextOfLatestToast() == "已删除" }

        upload("newest.bin", byteArrayOf(4))
        // A refresh reloads from the first page, where the newest task comes first.
        ViewModelProvider(main.top()!!)[ArticleListViewModel::class.java].refresh()
        TestScreens.waitPolling { (rv.adapter as ArticleTaskAdapter).currentList.first().title == "newest" }
    }

    @Test
    fun aDoneTaskIsFixedSavedRewrittenPrefilledDownloadedAndCopiedAndAFailedOneShowsItsCard() {
        val phone = "13900000203"
        val main = loginToMain(phone)
        // One task that will fail and one made from a link, both created over HTTP before the list
        // is opened.
        upload("broken.bin", "not a video".toByteArray())
        call("article/submit?source_url=https://v.douyin.com/d1/")
        main.openProject("视频转文章")
        TestScreens.waitPolling { main.list().adapter!!.itemCount == 2 }
        main.list().clickRow("broken")
        idle()
        var detail = main.top()!!.requireView()
        // A failed task's detail shows an error card with the server's message.
        TestScreens.waitPolling { detail.findViewById<View>(R.id.card_error).visibility == View.VISIBLE }
        assertEquals("无法识别的音视频文件", detail.findViewById<TextView>(R.id.tv_error_msg).text.toString())
        // Going back returns to the list, which has to reload its two rows before the next row can
        // be clicked.
        main.supportFragmentManager.popBackStack()
        idle()

        TestScreens.waitPolling { main.list().adapter!!.itemCount == 2 }
        main.list().clickRow("douyin 视频 d1")
        idle()
        detail = main.top()!!.requireView()
        TestScreens.waitPolling { detail.findViewById<EditText>(R.id.et_transcript).text.isNotEmpty() }
        // The script field starts with the numbered transcript of the linked video.
        assertTrue(detail.findViewById<TextView>(R.id.tv_script).text.startsWith("【1】这是《douyin 视频 d1》的逐字稿"))
        detail.findViewById<View>(R.id.btn_fix).performClick()
        val vm = ViewModelProvider(main.top()!!)[ArticleDetailViewModel::class.java]
        // If the dialog never appears, the lambda reports the latest toast and the view model's
        // state.
        TestScreens.waitPolling({ "toast ${ShadowToast.getTextOfLatestToast()}, state ${vm.state.value}" }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button applies the fix, and the wait ends when the transcript contains a
        // full-width comma.
        StartApp.waitUntil { detail.findViewById<EditText>(R.id.et_transcript).text.contains("，") }

        // A rewrite costs a credit: without one, the activation page opens.
        detail.findViewById<View>(R.id.btn_rewrite).performClick()
        StartApp.waitUntil { main.top() is ActivationFragment }
        val activation = main.top() as ActivationFragment
        // A redeem that succeeds while the detail's view is gone.
        (ActivationFragment::class.java.getDeclaredField("successListener").apply { isAccessible = true }.get(activation)
            as ActivationFragment.OnRedeemSuccessListener).onRedeemSuccess(3)
        main.supportFragmentManager.popBackStack()
        idle()
        detail = main.top()!!.requireView()
        // Credits are set on the backend directly, so the second rewrite goes through and shows
        // its text in a dialog.
        StartApp.backend.account(phone).credits = 1
        detail.findViewById<View>(R.id.btn_rewrite).performClick()
        StartApp.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(latestDialog().findViewById<TextView>(android.R.id.message)!!.text.startsWith("结尾邀请大家关注"))
        // The negative button closes the rewritten text without taking it.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        detail.findViewById<View>(R.id.btn_replicate).performClick()
        // Replicating prefills a form and reports this in a toast beginning 预填成功.
        StartApp.waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("预填成功") == true }
        detail.findViewById<View>(R.id.btn_copy_title).performClick()
        // Copying the title puts the task's title on the system clipboard as its first item.
        StartApp.waitUntil { (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text == "douyin 视频 d1" }
        // Without a gallery to write to, the download says so and claims no success.
        detail.findViewById<View>(R.id.btn_download_video).performClick()
        TestScreens.waitPolling { ShadowToast.getTextOfLatestToast() == "写入相册失败, 文件已存到沙箱" }
        assertNotEquals("✅ 下载完成", detail.findViewById<TextView>(R.id.tv_download_label).text.toString())
        // From here on the media store accepts writes, so the same download reaches the gallery
        // and the label shows the done state.
        mediaStoreTakesWrites()
        detail.findViewById<View>(R.id.btn_download_video).performClick()
        TestScreens.waitPolling { detail.findViewById<TextView>(R.id.tv_download_label).text == "✅ 下载完成" }
    }
}
