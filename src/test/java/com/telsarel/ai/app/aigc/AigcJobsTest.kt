/*
 * Robolectric tests of the AI generation hub reached from the projects tab: the text, image and
 * video generators, the activation page shown when credits run out, and the records the generators
 * save in the material database. Each test logs in with its own number, opens the hub through
 * openHub or openProject, and sets credits directly on the backend account. Results are checked on
 * screen and through the material DAO; generations that poll are waited on with
 * TestScreens.waitPolling, which moves the looper's clock forward so the polls run.
 */
package com.telsarel.ai.app.aigc

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.R
import com.telsarel.ai.app.TestScreens
import com.telsarel.ai.app.loginController
import com.telsarel.ai.app.loginToMain
import com.telsarel.ai.app.TestScreens.openProject
import com.telsarel.ai.app.TestScreens.top
import com.telsarel.ai.app.aigc.image.ImageGenerationFragment
import com.telsarel.ai.app.aigc.text.TextGenerationFragment
import com.telsarel.ai.app.aigc.video.VideoGenerationFragment
import com.telsarel.ai.app.core.db.DatabaseModule
import com.telsarel.ai.app.feature.aigc.AigcHomeFragment
import com.telsarel.ai.app.quota.ActivationFragment
import com.telsarel.ai.stub.host.StartApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.os.Looper

/** Text, image and video generation from the projects tab's "AI 创作" entry, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AigcJobsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built on first use, through DatabaseModule.provideDatabase, so tests that don't read records
     * never open it.
     */
    private val materials by lazy { DatabaseModule.provideDatabase(app).materialDao() }

    /** Logs in, opens the projects tab and its AI entry; returns the hub's shown generator. */
    private fun openHub(phone: String, chip: Int, controller: ActivityController<MainActivity> = loginController(phone)): Pair<MainActivity, View> {
        // The default controller logs in with the given phone; the video test passes its own so it
        // can move the activity's lifecycle later.
        val main = controller.get().apply { openProject("AI 创作") }
        assertNull(main.supportActionBar) // no bar over the hub's chips
        val hub = main.top() as AigcHomeFragment
        hub.requireView().findViewById<View>(chip).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The chip's generator is a child fragment in the hub's own fragment_container, separate
        // from MainActivity's.
        return main to hub.childFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
    }

    /**
     * first() takes one snapshot of the rows for source "aigc" and the given type, then stops
     * collecting.
     */
    private fun rows(type: String) = runBlocking { materials.observeFiltered("aigc", type).first() }

    @Test
    fun textWithoutCreditsOpensActivationThenShowsEachResultToCopy() {
        val phone = "13900000101"
        var (main, view) = openHub(phone, R.id.chip_text)
        view.findViewById<EditText>(R.id.et_prompt).setText("咖啡店开业")
        view.findViewById<View>(R.id.btn_generate).performClick()
        // With no credits, generating opens ActivationFragment on top of the hub instead of
        // producing a result.
        StartApp.waitUntil { main.top() is ActivationFragment }

        main.supportFragmentManager.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        // After the pop the generator's view is fetched again from the hub's children rather than
        // reused.
        view = (main.top() as AigcHomeFragment).childFragmentManager.fragments.filterIsInstance<TextGenerationFragment>().single().requireView()
        // Two credits cover the two generations of the loop below.
        StartApp.backend.account(phone).credits = 2
        for (subject in listOf("咖啡店开业", "新品上市")) {
            // Each generation ends once its row is written; the button is off till then.
            TestScreens.waitPolling { view.findViewById<View>(R.id.btn_generate).isEnabled }
            view.findViewById<EditText>(R.id.et_prompt).setText(subject)
            view.findViewById<View>(R.id.btn_generate).performClick()
            TestScreens.waitPolling({ "toast ${ShadowToast.getTextOfLatestToast()}, result ${view.findViewById<TextView>(R.id.tv_result).text}" }) {
                view.findViewById<TextView>(R.id.tv_result).text.contains(subject)
            }
        }
        // The rows are written after the result shows, so the count is polled rather than asserted
        // at once.
        TestScreens.waitPolling { rows("text").size == 2 }
        // Copy takes the latest result, so the clipboard must hold the second subject.
        view.findViewById<View>(R.id.btn_copy).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertTrue(clip.contains("新品上市"))
        // Each text keeps its own row.
        assertEquals(listOf("咖啡店开业", "新品上市"), rows("text").map { it.prompt }.sortedBy { it })
    }

    @Test
    fun eachGeneratorOpensOneActivationPageAndARedeemEndingThereLeavesItWhole() {
        val main = loginToMain("13900000199").apply { openProject("AI 创作") }
        // Each pair is a generator's chip and its input field; the video generator takes a subject
        // instead of a prompt.
        for ((chip, field) in listOf(R.id.chip_text to R.id.et_prompt, R.id.chip_image to R.id.et_prompt, R.id.chip_video to R.id.et_subject)) {
            repeat(2) { // the second time after coming back
                val hub = main.top() as AigcHomeFragment
                hub.requireView().findViewById<View>(chip).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val view = hub.childFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
                view.findViewById<EditText>(field).setText("咖啡")
                view.findViewById<View>(R.id.btn_generate).performClick()
                StartApp.waitUntil { main.top() is ActivationFragment }
                shadowOf(Looper.getMainLooper()).idle()
                // Back-stack names are cut at the first '_'; only the hub and one activation entry
                // may be there, so repeated taps never stack a second activation page.
                assertEquals(listOf("aigc", "activation"), (0 until main.supportFragmentManager.backStackEntryCount)
                    .map { main.supportFragmentManager.getBackStackEntryAt(it).name!!.substringBefore('_') })
                // A redeem that succeeds while the generator's view is gone (the stand-in honours no code).
                (ActivationFragment::class.java.getDeclaredField("successListener").apply { isAccessible = true }.get(main.top())
                    as ActivationFragment.OnRedeemSuccessListener).onRedeemSuccess(3)
                // Popping back after the redeem must leave the generator usable, which the next
                // turn of the loop checks by generating again.
                main.supportFragmentManager.popBackStack()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }

    @Test
    fun imageTaskIsPolledToSuccessShownAndKeptWithItsPrompt() {
        val phone = "13900000102"
        val (_, view) = openHub(phone, R.id.chip_image)
        StartApp.backend.account(phone).credits = 10
        view.findViewById<EditText>(R.id.et_prompt).setText("夏日海报")
        view.findViewById<View>(R.id.btn_generate).performClick()
        // The image task is polled, so the wait moves the clock until the result card shows.
        TestScreens.waitPolling { view.findViewById<View>(R.id.card_result).visibility == View.VISIBLE }
        val row = rows("image").single()
        assertTrue(row.url!!.endsWith(".png"))
        assertEquals("夏日海报", row.prompt)
        // Ten credits dropping to 0 after one image means that image cost all ten.
        assertEquals(0, StartApp.backend.account(phone).credits)
        // Deleting one AI record leaves the others.
        val manager = AigcTaskManager(materials)
        // Deleting an ID with no row must leave the one image row in place.
        runBlocking { manager.deleteAigcRecord("aigc_none") }
        assertEquals(1, rows("image").size)
        // The assertion expects one row removed for the real record.
        assertEquals(1, runBlocking { manager.deleteAigcRecord(row.id) })
    }

    @Test
    fun videoTaskIsPolledAndShownAndACancelledOneIsMarked() {
        val phone = "13900000103"
        val controller = loginController(phone)
        val (_, view) = openHub(phone, R.id.chip_video, controller)
        StartApp.backend.account(phone).credits = 100
        view.findViewById<EditText>(R.id.et_subject).setText("城市夜景")
        view.findViewById<View>(R.id.btn_generate).performClick()
        // The stage list showing means the task is running, so cancel has something to stop.
        StartApp.waitUntil { view.findViewById<View>(R.id.stages_container).visibility == View.VISIBLE }
        view.findViewById<View>(R.id.btn_cancel).performClick()
        // A cancelled video keeps a row, marked by its failure filename, instead of being dropped.
        StartApp.waitUntil { rows("video").singleOrNull()?.filename == "AI 视频生成失败" }

        view.findViewById<View>(R.id.btn_generate).performClick()
        // The result comes while the app is in the background, and shows on return.
        controller.pause().stop()
        TestScreens.waitPolling { rows("video").any { it.url?.endsWith(".mp4") == true } }
        // Short sleeps with idles let background work post its results to the main looper before
        // the activity starts again.
        repeat(5) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        controller.start().resume()
        // After start().resume() the finished result, which arrived while stopped, is shown on the
        // card.
        TestScreens.waitPolling { view.findViewById<View>(R.id.card_result).visibility == View.VISIBLE }
        assertEquals("视频链接已就绪", view.findViewById<TextView>(R.id.tv_script).text.toString())
        assertTrue(rows("video").any { it.url!!.endsWith(".mp4") })
    }
}
