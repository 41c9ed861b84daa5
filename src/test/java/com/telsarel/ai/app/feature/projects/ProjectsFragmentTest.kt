/*
 * Robolectric tests for the gates on the projects screen. isActivated needs an expiry that is
 * neither null nor blank and not marked expired. A new account opening an activated entry gets an
 * activation prompt until the backend holds a quota expiry. Every entry except 教程 needs a bound
 * phone. Each test logs in with its own phone against the backend that StartApp hosts.
 */
package com.telsarel.ai.app.feature.projects

import com.telsarel.ai.app.fragmentView
import com.telsarel.ai.app.loginToMain
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.view.View
import com.telsarel.ai.app.R
import com.telsarel.ai.app.TestScreens.openProject
import com.telsarel.ai.app.TestScreens.top
import com.telsarel.ai.app.auth.ui.BindPhoneDialogFragment
import com.telsarel.ai.app.feature.mine.MineFragment
import com.telsarel.ai.app.feature.learn.CourseCategoryListFragment
import com.telsarel.ai.app.library.LibraryListFragment
import com.telsarel.ai.app.quota.data.QuotaBalanceResp
import com.telsarel.ai.stub.host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProjectsFragmentTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    @Test
    fun activatedNeedsAnExpiryThatHasNotPassed() {
        // Only the first case passes: a null or blank expiry is refused, and so is one with
        // isExpired set.
        assertTrue(ProjectsFragment.isActivated(QuotaBalanceResp(expiresAt = "2099-12-31 23:59:59")))
        assertFalse(ProjectsFragment.isActivated(QuotaBalanceResp(expiresAt = null)))
        assertFalse(ProjectsFragment.isActivated(QuotaBalanceResp(expiresAt = " ")))
        assertFalse(ProjectsFragment.isActivated(QuotaBalanceResp(expiresAt = "2020-01-01 00:00:00", isExpired = true)))
    }

    @Test
    fun aNewAccountIsSentToActivationAndOnlyAGrantOpensTheActivatedEntries() {
        val phone = "13700000101"
        val main = loginToMain(phone)
        main.openProject("混剪工坊")
        // The prompt dialog shows after the quota check comes back, so the test waits for it.
        StartApp.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("混剪工坊需要使用激活卡密，请先兑换激活码后再使用。", ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("去激活", ask.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        ask.dismiss()

        StartApp.backend.account(phone).quotaExpiresAt = "2099-12-31T23:59:59" // granted by test code only
        main.openProject("混剪工坊")
        // With a quota expiry now on the account, the same entry opens the library list instead of
        // the prompt.
        StartApp.waitUntil { main.top() is LibraryListFragment }
    }

    @Test
    fun everyEntryButTheTutorialsAsksForABoundPhone() {
        val phone = "13700000102"
        val main = loginToMain(phone)
        // Switches to the mine tab to watch the phone number shown there.
        main.findViewById<View>(R.id.tab_mine).performClick()
        val mine = fragmentView<MineFragment>(main)
        // The profile load writes the server's phone into the store: once it has, the account loses its phone and reloads.
        StartApp.waitUntil { mine.findViewById<TextView>(R.id.tv_phone).text.endsWith("0102") }
        // Removing the phone on the backend and refreshing must show 未绑定手机号.
        StartApp.backend.account(phone).phone = null
        mine.findViewById<View>(R.id.btn_refresh).performClick()
        StartApp.waitUntil { mine.findViewById<TextView>(R.id.tv_phone).text.toString() == "未绑定手机号" }

        // Without a bound phone, 数字人 puts nothing on top. Instead, the projects fragment shows the
        // bind-phone dialog under the tag bind_phone_dialog.
        main.openProject("数字人")
        assertNull(main.top())
        val projects = main.supportFragmentManager.fragments.first { it is ProjectsFragment }
        assertTrue(projects.childFragmentManager.findFragmentByTag("bind_phone_dialog") is BindPhoneDialogFragment)
        // 教程 is exempt and opens the category list directly.
        main.openProject("教程")
        assertEquals(CourseCategoryListFragment::class.java, main.top()!!.javaClass)
    }
}
