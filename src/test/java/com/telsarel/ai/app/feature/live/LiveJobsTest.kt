/*
 * Robolectric tests for the live feature against the backend that StartApp hosts. They cover the
 * home page, the room list, a live room, course detail, buying through the QR pay dialog, order
 * polling, articles, my courses, my orders and the live login. Each test logs in with its own
 * phone, and screens reached by a tap are built from the recorded intent. Orders are never paid by
 * the backend, so setStatus changes an order's status directly. poll then advances time so the pay
 * dialog checks the order and receives the answer.
 */
package com.telsarel.ai.app.feature.live

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.R
import com.telsarel.ai.app.clickRow
import com.telsarel.ai.app.fragmentView
import com.telsarel.ai.app.feature.live.data.LivePayInitDto
import com.telsarel.ai.app.loginToMain
import com.telsarel.ai.app.nextStarted
import com.telsarel.ai.app.snackbars
import com.telsarel.ai.stub.backend.BackendStandIn
import com.telsarel.ai.stub.host.StartApp
import java.time.Duration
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

@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = StartApp.backend

    /**
     * Calls fragmentView, then looks up the LiveHomeFragment object itself, because the tests need
     * its repository.
     */
    private fun home(main: MainActivity): LiveHomeFragment {
        fragmentView<LiveHomeFragment>(main)
        return main.supportFragmentManager.fragments.filterIsInstance<LiveHomeFragment>().first()
    }

    /**
     * Builds and sets up the course detail screen for the given course id, using the activity's
     * own intent builder.
     */
    private fun course(id: Long) =
        Robolectric.buildActivity(LiveCourseDetailActivity::class.java, LiveCourseDetailActivity.intent(app, id)).setup().get()

    /** A pending order for the paid course 2, placed through the app's repository. */
    private fun order(main: MainActivity) = runBlocking { home(main).repository.run { ensureLiveToken(); createOrder(2) } }

    /** Test code only: the stand-in never pays an order. */
    private fun setStatus(orderId: Long, status: String) =
        synchronized(backend) { backend.live.orders.first { it["id"] == orderId }["status"] = status }

    /** One poll period of the pay dialog, and time for its answer to come back. */
    private fun poll() {
        // Three seconds of looper time fire the dialog's next check. The 300 ms sleep lets the
        // backend's reply arrive off the main thread, and the last idle delivers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeShowsTheStandInsContentFiltersByCategoryAndOpensArticleAndLiveBanner() {
        val view = home(loginToMain("13900000101")).requireView()
        val courses = view.findViewById<RecyclerView>(R.id.rv_courses)
        // The backend holds two courses, and the count label must agree before filtering.
        StartApp.waitUntil { courses.adapter!!.itemCount == 2 }
        assertEquals("2", view.findViewById<TextView>(R.id.tv_course_count).text.toString())
        clickRow(view.findViewById(R.id.rv_categories), "AI工具")
        // Picking the AI工具 category leaves exactly one course.
        StartApp.waitUntil { courses.adapter!!.itemCount == 1 }
        clickRow(view.findViewById(R.id.rv_articles), "用 AI 写好短视频脚本")
        nextStarted(LiveArticleDetailActivity::class.java)
        val banners = view.findViewById<ViewPager2>(R.id.banner_pager)
        // Page 1 of the banner pager is the live banner. ViewPager2's first child is its inner
        // RecyclerView, where clickRow finds the live title.
        banners.setCurrentItem(1, false)
        clickRow(banners.getChildAt(0) as RecyclerView, "正在直播: AI 工具答疑")
        nextStarted(LiveRoomActivity::class.java)
    }

    @Test
    fun aFailedHomeCallShowsTheAppsError() {
        // A room whose id is a string breaks the home response, and the app must show its own
        // load-failure snackbar.
        val broken = BackendStandIn.obj("id", "not-a-number", "status", "LIVE")
        // The room is added under the same backend lock setStatus uses, and the finally block
        // removes it so later tests see the usual rooms.
        synchronized(backend) { backend.rooms.add(broken) }
        try {
            val main = loginToMain("13900000102")
            StartApp.waitUntil { snackbars(main).any { it.startsWith("首页加载失败") } }
        } finally {
            synchronized(backend) { backend.rooms.remove(broken) }
        }
    }

    @Test
    fun roomListShowsEachStatusAndOpensARoom() {
        val main = loginToMain("13900000103")
        home(main).requireView().findViewById<View>(R.id.tv_live_more).performClick()
        var list: View? = null
        // The list fragment appears after the tap. The wait stores its view in list as soon as it
        // exists.
        StartApp.waitUntil { main.supportFragmentManager.fragments.filterIsInstance<LiveListFragment>().firstOrNull()?.view?.also { list = it } != null }
        val rooms = list!!.findViewById<RecyclerView>(R.id.rv_rooms)
        clickRow(rooms, "AI 工具直播答疑")
        nextStarted(LiveRoomActivity::class.java)
        // Each tab shows rooms of one status, and the ended tab holds exactly one.
        list!!.findViewById<View>(R.id.btn_tab_scheduled).performClick()
        clickRow(rooms, "AI 创作公开课")
        list!!.findViewById<View>(R.id.btn_tab_ended).performClick()
        clickRow(rooms, "AI 短视频复盘")
        assertEquals(1, rooms.adapter!!.itemCount)
    }

    @Test
    fun roomPlaysWithItsOwnPlayerAppliesForTheMicAndReserves() {
        val phone = "13900000104"
        loginToMain(phone)
        val live = Robolectric.buildActivity(LiveRoomActivity::class.java, LiveRoomActivity.intent(app, 2)).setup().get()
        StartApp.waitUntil { live.binding.playerView.visibility == View.VISIBLE }
        live.binding.btnMic.performClick()
        // Applying for the mic changes the button text, and the backend records a mic session for
        // this account's id.
        StartApp.waitUntil { live.binding.tvMicText.text.toString() == "已申请" }
        assertTrue(backend.live.micSessions.any { it["userId"] == backend.account(phone).id })
        live.binding.etChat.setText("大家好")
        live.binding.btnSend.performClick()
        // One sent message makes the chat count 1.
        StartApp.waitUntil { live.binding.tvChatCount.text.toString() == "1" }

        val scheduled = Robolectric.buildActivity(LiveRoomActivity::class.java, LiveRoomActivity.intent(app, 1)).setup().get()
        val reserve = scheduled.binding.btnReserve
        // The room's load ends with its poster, after its reservation status is in: an answer still
        // on its way would otherwise land between the reserve and the cancel and overwrite the button.
        StartApp.waitUntil { scheduled.binding.tvPosterHint.text.toString() == "直播尚未开始" }
        // Room 1 starts with no reservations. Reserving and then cancelling must move the count 0,
        // 1, 0.
        assertEquals("预约 · 0", reserve.text.toString())
        reserve.performClick()
        StartApp.waitUntil { reserve.text.toString() == "已预约 · 1" }
        reserve.performClick()
        StartApp.waitUntil { reserve.text.toString() == "预约 · 0" }
    }

    @Test
    fun courseListsItsLessonsAndPlaysAFreeOne() {
        loginToMain("13900000105")
        val lessons = course(2).findViewById<RecyclerView>(R.id.rv_lessons)
        // Course 2 lists 5 lessons, and the first one is free to play.
        StartApp.waitUntil { lessons.adapter?.itemCount == 5 }
        clickRow(lessons, "第1节 AI 工具实战")
        nextStarted(LiveLessonPlayerActivity::class.java)
    }

    @Test
    fun aPaidLessonIsRefusedUntilTheCourseIsOwned() {
        val main = loginToMain("13900000106")
        val notOwned = course(2)
        // Until the course is owned, the buy button starts with 立即购买. A paid lesson only gives a
        // snackbar and starts nothing.
        StartApp.waitUntil { notOwned.findViewById<TextView>(R.id.btn_buy).text.startsWith("立即购买") }
        clickRow(notOwned.findViewById(R.id.rv_lessons), "第2节 AI 工具实战")
        StartApp.waitUntil { "请先购买课程后再播放" in snackbars(notOwned) }
        // Robolectric returns null here when no activity was started since the last read.
        assertNull(shadowOf(app).nextStartedActivity)

        // Creates an order and marks it paid, so a freshly built detail screen shows course 2 as
        // owned.
        setStatus(order(main).id, "PAID")
        val owned = course(2)
        StartApp.waitUntil { owned.findViewById<TextView>(R.id.btn_buy).text.toString() == "开始学习" }
        clickRow(owned.findViewById(R.id.rv_lessons), "第2节 AI 工具实战")
        nextStarted(LiveLessonPlayerActivity::class.java)
    }

    @Test
    fun buyingShowsThePayCodeAndPollsTheOrderUntilTheTestMarksItPaid() {
        val phone = "13900000107"
        loginToMain(phone)
        val detail = course(2)
        val buy = detail.findViewById<TextView>(R.id.btn_buy)
        StartApp.waitUntil { buy.text.startsWith("立即购买") }
        buy.performClick()
        StartApp.waitUntil { ShadowDialog.getLatestDialog() is LivePayQrDialog }
        val dialog = ShadowDialog.getLatestDialog()
        // single() fails unless this account has exactly one order, the one the tap created.
        val order = synchronized(backend) { backend.live.orders.single { it["userId"] == backend.account(phone).id } }
        val qr = shadowOf(dialog.findViewById<WebView>(R.id.web_pay_qr)).lastLoadedUrl
        // The pay code page is a local asset that gets the order's payment number in its data
        // query. The URL itself is the failure message.
        assertTrue(qr, qr.startsWith("file:///android_asset/live_pay_qr.html?data=") && qr.contains(order["paymentOrderNo"] as String))
        // One poll with the order still pending leaves the dialog open.
        poll()
        assertTrue(dialog.isShowing)
        setStatus(order["id"] as Long, "PAID")
        // Each round of the wait runs a poll. Once the order reads PAID, the dialog closes and the
        // button turns to 开始学习.
        StartApp.waitUntil { poll(); !dialog.isShowing }
        assertEquals("开始学习", buy.text.toString())
    }

    @Test
    fun pollingEndsOnAClosedOrRefundedOrderAndWhenTheDialogCloses() {
        val main = loginToMain("13900000108")
        val id = order(main).id
        // The my-orders screen serves as host activity and supplies the repository for the dialogs
        // built by hand.
        val host = Robolectric.buildActivity(LiveMyOrdersActivity::class.java).setup().get()
        var paid = false
        // Each call shows a new pay dialog for the same order. Its callback sets paid, which must
        // never happen in this test.
        fun dialog() = LivePayQrDialog(host, id, LivePayInitDto(orderId = id, codeUrl = "weixin://pay"), host.repository,
            host.findViewById(android.R.id.content)) { paid = true }.apply { show() }
        val closed = dialog()
        // Closing the dialog must end its polling, so the order later marked PAID never reaches
        // the callback.
        closed.findViewById<View>(R.id.btn_pay_close)!!.performClick()
        setStatus(id, "PAID")
        poll()
        assertFalse(paid)
        // A CLOSED or REFUNDED order closes the dialog with its own snackbar text and is not
        // treated as paid.
        for ((status, text) in listOf("CLOSED" to "订单已关闭，请重新下单", "REFUNDED" to "订单已退款")) {
            setStatus(id, status)
            val d = dialog()
            StartApp.waitUntil { poll(); !d.isShowing }
            StartApp.waitUntil { text in snackbars(host) }
        }
        assertFalse(paid)
    }

    @Test
    fun articleDetailShowsTheArticle() {
        val article = Robolectric.buildActivity(LiveArticleDetailActivity::class.java, LiveArticleDetailActivity.intent(app, 1)).setup().get()
        StartApp.waitUntil { article.findViewById<TextView>(R.id.tv_title).text.toString() == "用 AI 写好短视频脚本" }
        assertTrue(article.findViewById<TextView>(R.id.tv_content).text.contains("三步写出脚本"))
        // The content must carry the article text with no '<' left, so markup is not shown as
        // text.
        assertFalse(article.findViewById<TextView>(R.id.tv_content).text.contains("<"))
    }

    @Test
    fun aBusinessErrorShowsTheServersMessageAsIs() {
        // Article 999 does not exist, and the server's business message must appear unchanged in a
        // snackbar.
        val article = Robolectric.buildActivity(LiveArticleDetailActivity::class.java, LiveArticleDetailActivity.intent(app, 999)).setup().get()
        StartApp.waitUntil { "文章不存在" in snackbars(article) }
    }

    @Test
    fun myCoursesListsTheOwnedCourse() {
        val main = loginToMain("13900000109")
        // Paying the order makes course 2 owned. Tapping it in my courses opens the detail with
        // extra_course_id 2.
        setStatus(order(main).id, "PAID")
        val mine = Robolectric.buildActivity(LiveMyCoursesActivity::class.java).setup().get()
        clickRow(mine.findViewById(R.id.rv_courses), "AI 工具实战")
        assertEquals(2L, nextStarted(LiveCourseDetailActivity::class.java).getLongExtra("extra_course_id", 0))
    }

    @Test
    fun myOrdersPaysAPendingOrderThroughTheQrDialog() {
        val main = loginToMain("13900000110")
        order(main)
        val orders = Robolectric.buildActivity(LiveMyOrdersActivity::class.java).setup().get()
        val list = orders.findViewById<RecyclerView>(R.id.rv_orders)
        // Tapping the row opens its course, while the row's pay button opens the QR dialog.
        clickRow(list, "待支付")
        assertEquals(2L, nextStarted(LiveCourseDetailActivity::class.java).getLongExtra("extra_course_id", 0))
        list.getChildAt(0)!!.findViewById<View>(R.id.btn_pay).performClick()
        StartApp.waitUntil { (ShadowDialog.getLatestDialog() as? LivePayQrDialog)?.isShowing == true }
    }

    @Test
    fun liveLoginByPasswordFromTheLoginGateAndByOneTap() {
        val phone = "13900000111"
        backend.setPassword(phone, "pass1234")
        // With no prior login in this test, opening my orders starts LiveLoginActivity, which is
        // then built from that intent.
        Robolectric.buildActivity(LiveMyOrdersActivity::class.java).setup()
        val login = Robolectric.buildActivity(LiveLoginActivity::class.java, nextStarted(LiveLoginActivity::class.java)).setup().get()
        login.findViewById<EditText>(R.id.et_username).setText(phone)
        login.findViewById<EditText>(R.id.et_password).setText("pass1234")
        login.findViewById<View>(R.id.btn_login).performClick()
        StartApp.waitUntil { login.isFinishing }
        // A password login stores this account's id in the live token store.
        assertEquals(backend.account(phone).id, LiveTokenStore(app).userId)

        // After the live token is cleared and the main app is logged in, the one-tap button must
        // log into live with that session.
        LiveTokenStore(app).clear()
        loginToMain(phone)
        val oneTap = Robolectric.buildActivity(LiveLoginActivity::class.java).setup().get()
        oneTap.findViewById<View>(R.id.btn_saas_login).performClick()
        StartApp.waitUntil { oneTap.isFinishing }
        assertEquals(backend.account(phone).id, LiveTokenStore(app).userId)
    }
}
