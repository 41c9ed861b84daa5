/*
 * Robolectric tests of the 数字人 screens against the stub backend. They cover the avatar grid with
 * its sorts and paging, the voice and background sheets, the script rewrite, task creation, avatar
 * upload, and the works list that polls tasks. Each test logs in with its own account, and most
 * open DigitalHumanHomeFragment from the projects tab through open(). Lists are read through
 * rows(), which measures and lays out by hand so that child views exist without a real window.
 * click() idles the main looper after each tap so that posted work runs.
 */
package com.telsarel.ai.app.feature.digitalhuman

import android.app.Activity
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.api.ApiResult
import com.telsarel.ai.app.fake
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanApi
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanPersonDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanPersonPageDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanTemplatePageDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanVoicePageDto
import com.telsarel.ai.app.feature.mine.MineFragment
import com.telsarel.ai.app.loginToMain
import com.telsarel.ai.app.snackbars
import com.telsarel.ai.app.TestScreens.openProject
import com.telsarel.ai.app.TestScreens.textsContain
import com.telsarel.ai.app.TestScreens.row
import com.telsarel.ai.app.TestScreens.top
import com.telsarel.ai.app.TestScreens.uncaughtDuring
import com.telsarel.ai.stub.backend.DigitalHumanRoutes
import com.telsarel.ai.stub.host.StartApp
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DigitalHumanHomeFragmentTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by open() or directly by a test; create() and the back-stack steps read it.
     */
    private lateinit var main: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Logs in and opens 数字人 from the projects tab, once its avatars are in. */
    private fun open(phone: String): DigitalHumanHomeFragment {
        main = loginToMain(phone).apply { openProject("数字人") }
        val f = main.top() as DigitalHumanHomeFragment
        // The grid fills in asynchronously, so open() returns only once at least one avatar row is
        // bound.
        StartApp.waitUntil { f.names().isNotEmpty() }
        return f
    }

    private fun DigitalHumanHomeFragment.v(id: Int): View = requireView().findViewById(id)

    private fun DigitalHumanHomeFragment.click(id: Int) {
        v(id).performClick()
        idle()
    }

    private fun RecyclerView.rows(): List<View> {
        // Exact specs of 1080x6000 px let the RecyclerView lay out as many rows as fit. Only
        // attached children are returned, so a list taller than 6000 px would come back cut short.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun DigitalHumanHomeFragment.avatars() = (v(R.id.rv_avatars) as RecyclerView).rows()
    private fun DigitalHumanHomeFragment.names() = avatars().map { it.findViewById<TextView>(R.id.tv_name).text.toString() }
    /**
     * Returns the first row whose texts contain the name, and throws if there is none.
     */
    private fun DigitalHumanHomeFragment.avatar(name: String) = avatars().first { it.textsContain(name) }

    private fun dialog(): AlertDialog {
        // Waits until the latest dialog is a showing AlertDialog, because dialogs may appear after
        // a network reply.
        StartApp.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Runs the main looper a second a turn, for work that waits between polls. */
    private fun waitPolling(condition: () -> Boolean) {
        // At most 120 turns. Each one advances the looper clock by 1 s, so delayed polls fire, and
        // sleeps 20 ms of real time for background threads.
        var turns = 0
        while (!condition()) {
            if (++turns > 120) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
    }

    private fun DigitalHumanHomeFragment.create(script: String) {
        (v(R.id.et_script) as EditText).setText(script)
        click(R.id.btn_create)
        // The task counts as created once the works screen is on top with at least one task row.
        // (x ?: 0) > 0 is how the elvis and the comparison group.
        StartApp.waitUntil { (main.top() as? DigitalHumanWorksFragment)?.view?.findViewById<RecyclerView>(R.id.rv_tasks)?.adapter?.itemCount ?: 0 > 0 }
    }

    @Test
    fun listsPublicAndOwnAvatarsInEachSortAndShowsMore() {
        val f = open("13700000401")
        // The first page shows six public avatars in default order.
        assertEquals(listOf("财经解读", "美食探店", "英语老师", "亲和客服", "知识博主", "带货达人"), f.names())
        f.click(R.id.btn_more)
        StartApp.waitUntil { f.names().size == 8 }
        // A pick beyond the first six falls back to the first on a reload, and the grid shows it.
        f.avatars()[6].performClick()
        f.click(R.id.btn_refresh)
        // After a refresh the grid is back to six rows.
        StartApp.waitUntil { f.names().size == 6 }
        assertTrue(f.avatar("财经解读").isSelected)
        f.click(R.id.btn_more)
        StartApp.waitUntil { f.names().size == 8 }
        f.click(R.id.btn_sort_hottest)
        StartApp.waitUntil { f.names().first() == "新闻主持" }
        f.click(R.id.btn_sort_default)
        StartApp.waitUntil { f.names().first() == "商务主播" }
        f.click(R.id.tab_mine)
        // A fresh account owns no avatars, so the mine tab is empty.
        StartApp.waitUntil { f.names().isEmpty() }
    }

    @Test
    fun moreOnTheMineTabFetchesTheNextPageWhenSomePersonsAreHidden() {
        val f = open("13700000402")
        val pages = mutableListOf<Int>()
        // The lambda answers by method name. getPersons records each requested page; page 1
        // returns 30 persons, and page 2 returns 5 against a total of 35.
        f.repository = DigitalHumanRepository(fake<DigitalHumanApi> { name, args ->
            when (name) {
                "getPersons" -> {
                    val page = args[0] as Int
                    pages += page
                    // Two of the first page's persons are still being made, so they are not listed.
                    val items = (1..if (page == 1) 30 else 5).map { DigitalHumanPersonDto(name = "形象$page-$it", personId = "p$page-$it", status = if (page == 1 && it <= 2) 0 else 1) }
                    ApiResult(0, data = DigitalHumanPersonPageDto(items = items, total = 35))
                }
                "getTemplates" -> ApiResult(0, data = DigitalHumanTemplatePageDto())
                "getVoices" -> ApiResult(0, data = DigitalHumanVoicePageDto())
                else -> ApiResult(0, data = emptyList<Any>())
            }
        })
        f.click(R.id.btn_refresh)
        StartApp.waitUntil { pages == listOf(1) }
        f.click(R.id.tab_mine)
        // Two taps on more. The check below proves they lead to exactly one extra request, and
        // that it is for page 2.
        f.click(R.id.btn_more)
        f.click(R.id.btn_more)
        StartApp.waitUntil { pages.size == 2 }
        assertEquals(listOf(1, 2), pages)
    }

    @Test
    fun previewOpensThePlayerOnTheAvatarsVideoAndDownloadsIt() {
        val f = open("13700000403")
        f.avatar("财经解读").findViewById<View>(R.id.btn_preview).performClick()
        val intent = shadowOf(app).nextStartedActivity
        // The preview must start the player on that avatar's own video file.
        assertTrue(intent.getStringExtra("extra_video_url")!!.endsWith("dh-tpl-8.mp4"))
        val player = Robolectric.buildActivity(DigitalHumanPlayerActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, player.findViewById<View>(R.id.iv_preview).visibility) // the video shows, no grey box over it
        player.findViewById<View>(R.id.btn_download).performClick()
        // The download tap must enqueue exactly one DownloadManager request.
        assertEquals(1, shadowOf(app.getSystemService(DownloadManager::class.java)).requestCount)
    }

    @Test
    fun listsTheVoicesPicksTheAvatarsBoundVoiceAndAuditionsIt() {
        val f = open("13700000404")
        f.click(R.id.ll_voice)
        val sheet = f.childFragmentManager.findFragmentByTag("DigitalHumanVoiceSheet") as DigitalHumanVoiceSheet
        // The stub serves four voices.
        assertEquals(4, sheet.requireView().findViewById<RecyclerView>(R.id.recycler_voices).rows().size)
        sheet.dismiss()
        f.avatar("带货达人").performClick()
        // Picking this avatar switches the voice label to the voice bound to it.
        assertEquals("活力少女", (f.v(R.id.tv_voice) as TextView).text.toString())
        f.click(R.id.btn_voice_preview)
        // exoPlayer is private, so reflection reads it to see which audition file was queued.
        val player = DigitalHumanHomeFragment::class.java.getDeclaredField("exoPlayer").apply { isAccessible = true }.get(f) as ExoPlayer
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("dh-audition-v-3.mp3"))
    }

    @Test
    fun picksAColourChipOrABackgroundFromTheLibrary() {
        val f = open("13700000405")
        f.click(R.id.btn_bg_white)
        assertEquals(app.getColor(R.color.text_white), (f.v(R.id.btn_bg_white) as TextView).currentTextColor)
        f.click(R.id.btn_bg_library)
        StartApp.waitUntil { f.childFragmentManager.findFragmentByTag("DigitalHumanBackgroundSheet")?.view != null }
        val sheet = f.childFragmentManager.findFragmentByTag("DigitalHumanBackgroundSheet")!!
        // Tapping the second background row makes the library button's label name background 2.
        sheet.requireView().findViewById<RecyclerView>(R.id.rv_backgrounds).rows()[1].performClick()
        assertEquals("已选：背景 2", (f.v(R.id.btn_bg_library) as TextView).text.toString())
    }

    @Test
    fun aiRewriteReplacesTheScript() {
        val f = open("13700000406")
        (f.v(R.id.et_script) as EditText).setText("今天 我们 聊聊 数字人")
        f.click(R.id.btn_ai_rewrite)
        // The test waits for the rewritten text that the stub returns.
        StartApp.waitUntil { (f.v(R.id.et_script) as EditText).text.toString() == "大家好！今天我们聊聊数字人。" }
        // Leaving while the next rewrite is on its way doesn't crash.
        assertEquals(emptyList<Throwable>(), uncaughtDuring {
            f.v(R.id.btn_ai_rewrite).performClick()
            main.supportFragmentManager.popBackStackImmediate()
            idle()
        })
    }

    @Test
    fun createsWithTheDeclaredFieldsOpensTheWorksAndRefusesAnEmptyScript() {
        val f = open("13700000407")
        f.click(R.id.btn_create)
        // An empty script only shows the prompt text; no task is sent.
        assertTrue(main.window.decorView.textsContain("请输入口播文案"))
        f.create("大家好，欢迎来到直播间。")
        @Suppress("UNCHECKED_CAST")
        val sent = DigitalHumanRoutes.last.tasks.last()["request"] as Map<String, Any?>
        assertEquals(setOf("digital_person_id", "script", "voice_id", "speed", "pitch", "volume", "language", "bg_color",
            "bg_x", "bg_y", "bg_width", "bg_height", "subtitle_show", "audio_source", "screen_width", "screen_height",
            "model", "add_watermark", "resolution_rate"), sent.keys)
        // tpl-8 is the avatar selected by default, the same one whose preview video is
        // dh-tpl-8.mp4.
        assertEquals("tpl-8", sent["digital_person_id"])
    }

    @Test
    fun uploadsANamedVideoAsAnAvatarAndReloadsTheOwnList() {
        val f = open("13700000408")
        f.click(R.id.tab_mine)
        // Real video bytes are fetched from the stub backend into the cache dir, so the upload has
        // a playable file.
        val video = File(app.cacheDir, "me.mp4").apply { writeBytes(URL(StartApp.backend.media("dh-upload-test.mp4", 2.0)).readBytes()) }
        f.click(R.id.btn_upload_person)
        val pick = shadowOf(main).nextStartedActivityForResult
        // The upload must ask for the file with ACTION_OPEN_DOCUMENT.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        val ask = dialog()
        (ask.window!!.decorView.findViewById<View>(android.R.id.content)).let { root ->
            fun find(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(root)!!.setText("我的主播")
        }
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The mine list is reloaded and shows only the newly named avatar.
        StartApp.waitUntil { f.names() == listOf("我的主播") }
    }

    @Test
    fun worksPollTasksToTheEndPlayShowAFailureAndDownload() {
        val f = open("13700000409")
        // The script is 1001 characters, one over the 1000 limit named in the failure message, so
        // this task fails. The second, short one completes.
        f.create("文".repeat(1001))
        main.supportFragmentManager.popBackStack()
        idle()
        f.create("大家好，欢迎来到直播间。")
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears the whole back stack, so
        // the Mine tab opens from the main screen.
        main.supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        idle()
        main.findViewById<View>(R.id.tab_mine).performClick()
        idle()
        main.supportFragmentManager.fragments.first { it is MineFragment }.requireView().findViewById<View>(R.id.row_digital_human).performClick()
        idle()
        val works = main.supportFragmentManager.findFragmentByTag("digital_human_works") as DigitalHumanWorksFragment
        val list = works.requireView().findViewById<RecyclerView>(R.id.rv_tasks)
        fun row(status: String) = list.rows().firstOrNull { it.findViewById<TextView>(R.id.tv_status).text == status }
        // The works list polls on a delay, so the looper clock has to move until both a finished
        // row and a failed row appear.
        waitPolling { row("已完成") != null && row("失败") != null }

        row("已完成")!!.performClick()
        assertEquals(DigitalHumanPlayerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        row("已完成")!!.findViewById<View>(R.id.btn_download).performClick()
        assertEquals(1, shadowOf(app.getSystemService(DownloadManager::class.java)).requestCount)
        row("失败")!!.performClick()
        // The failed row's dialog shows the reason the stub gave for the task.
        assertEquals("文案超过 1000 字", dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun leavingTheWorksOrTheAvatarsWhileTheyLoadNeitherCrashesNorShowsAnError() {
        main = loginToMain("13700000410")
        assertEquals(emptyList<Throwable>(), uncaughtDuring {
            main.findViewById<View>(R.id.tab_mine).performClick()
            idle()
            main.supportFragmentManager.fragments.first { it is MineFragment }.requireView().findViewById<View>(R.id.row_digital_human).performClick()
            // After the pending transaction runs, the screen is attached but its load has not
            // answered yet. Popping immediately makes the reply arrive after the fragment is gone.
            main.supportFragmentManager.executePendingTransactions() // the works screen is up, its first page on the way
            main.supportFragmentManager.popBackStackImmediate()
            idle()
            main.findViewById<View>(R.id.tab_projects).performClick()
            idle()
            main.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.rv_projects) != null }.requireView().findViewById<RecyclerView>(R.id.rv_projects).row("数字人").performClick()
            main.supportFragmentManager.executePendingTransactions() // 数字人 is up, its avatars on the way
            main.supportFragmentManager.popBackStackImmediate()
            idle()
        })
        // No snackbar may be shown for loads that were cut off by leaving.
        assertEquals(emptyList<String>(), snackbars(main))
    }
}
