/*
 * A Robolectric test of the first start: MainActivity with no session sends the user to
 * PhoneLoginActivity, where agreeing in the privacy dialog, requesting an SMS code from StartApp's
 * backend and logging in lead back to MainActivity with its three tabs. It performs by hand the
 * same steps that loginController wraps for the other tests.
 */
package com.telsarel.ai.app

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.telsarel.ai.app.auth.ui.PhoneLoginActivity
import com.telsarel.ai.app.core.settings.PrivacyConsentManager
import com.telsarel.ai.stub.host.StartApp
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
class StartTest {

    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    @Test
    fun logsInWithAnSmsCodeAndShowsTheThreeTabs() {
        val app = RuntimeEnvironment.getApplication()
        // Built only to capture the redirect it starts; the activity itself is not kept.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val toLogin = shadowOf(app).nextStartedActivity
        assertEquals(PhoneLoginActivity::class.java.name, toLogin.component!!.className)
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java, toLogin).setup().get()

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_privacy_agree).performClick()
        assertTrue(PrivacyConsentManager.isAgreed(app))

        val phone = "13800138000"
        login.binding.etPhone.setText(phone)
        login.binding.btnSendCode.performClick()
        // Sending is asynchronous, so the test waits until the backend has recorded a login code
        // for the number, then types that code.
        StartApp.waitUntil { StartApp.backend.smsCode(phone, "login") != null }
        login.binding.etCode.setText(StartApp.backend.smsCode(phone, "login"))
        login.binding.cbAgree.performClick()
        login.binding.btnLogin.performClick()
        var toMain: Intent? = null
        // The also block keeps the intent, because each read of nextStartedActivity takes it off
        // the queue.
        StartApp.waitUntil { shadowOf(app).nextStartedActivity?.also { toMain = it } != null }
        assertEquals(MainActivity::class.java.name, toMain!!.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        assertEquals(3, main.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
        val labels = listOf(R.id.tab_live, R.id.tab_projects, R.id.tab_mine)
            .map { main.findViewById<View>(it).findViewById<TextView>(R.id.nav_label).text.toString() }
        // Labels are compared with the string resources, so the test doesn't depend on the wording
        // of the texts.
        assertEquals(listOf(R.string.tab_live, R.string.tab_projects, R.string.tab_mine).map(app::getString), labels)
    }
}
