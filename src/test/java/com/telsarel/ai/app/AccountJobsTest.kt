/*
 * Robolectric tests drive the account screens end to end against StartApp's in-process backend:
 * theme restore at start, the privacy dialog, logout, the update prompt and its download,
 * settings, the Mine tab and code redemption. StartApp.host() runs once for the class and the
 * backend is reached statically, so each test logs in with its own phone number and puts back any
 * global state it changes: night mode in @After, the published version in a finally block. Screens
 * are reached by clicking views and idling the main looper.
 */
package com.telsarel.ai.app

import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.ChipGroup
import com.google.android.material.slider.Slider
import android.widget.CompoundButton
import com.telsarel.ai.app.auth.ui.PhoneLoginActivity
import com.telsarel.ai.app.core.settings.PrivacyConsentManager
import com.telsarel.ai.app.feature.dygrab.DygrabAuthEntryPoint
import com.telsarel.ai.app.feature.mine.ProfileViewModel
import com.telsarel.ai.app.feature.web.WebPortalActivity
import com.telsarel.ai.stub.host.StartApp
import dagger.hilt.EntryPoints
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The account from the app's start, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = StartApp.backend

    /**
     * Resets the process-wide default night mode after each test, because two tests set
     * MODE_NIGHT_YES and it would otherwise carry into later ones.
     */
    @After
    fun followSystemTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /**
     * Idles the looper so the pager attaches the Mine fragment; it is then looked up under the tag
     * "f2", and the !! fails the test if it is absent.
     */
    private fun mineOf(main: MainActivity): Fragment {
        main.findViewById<View>(R.id.tab_mine).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentByTag("f2")!!
    }

    /**
     * Idling first lets a pending fragment transaction commit before the secondary screen is
     * looked up by its tag.
     */
    private fun secondary(main: MainActivity, tag: String): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentByTag(tag)!!
    }

    @Test
    fun startAppliesTheSavedTheme() {
        // commit() finishes the write before app.onCreate() runs again and reads the saved theme.
        app.getSharedPreferences("telsarel_settings", Context.MODE_PRIVATE).edit()
            .putInt("theme_mode", AppCompatDelegate.MODE_NIGHT_YES).commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun privacyDialogOpensThePolicyAndRejectClosesTheApp() {
        // Without prior consent, building the login screen shows the privacy dialog, which becomes
        // ShadowDialog's latest dialog.
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_open_privacy).performClick()
        // The policy link starts WebPortalActivity; the test builds it from the started intent and
        // checks the URL its WebView loaded.
        val web = Robolectric.buildActivity(WebPortalActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("https://privacy-portal.example/privacy.html",
            shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // Rejecting must finish the login screen and leave consent unrecorded.
        dialog.findViewById<View>(R.id.btn_privacy_reject).performClick()
        assertTrue(login.isFinishing)
        assertFalse(PrivacyConsentManager.isAgreed(app))
    }

    @Test
    fun logoutClearsTokensFilesAndSettingsAndReturnsToLogin() {
        val main = loginToMain("13700000010")
        val store = EntryPoints.get(app, SettingsStoreEntryPoint::class.java).settingsStore()
        store.defaultFps = 60
        // A file under filesDir/libraries that logout is expected to remove.
        val library = File(app.filesDir, "libraries/1/clip.mp4").apply { parentFile!!.mkdirs(); writeText("x") }
        mineOf(main).requireView().findViewById<View>(R.id.btn_logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Logout runs asynchronously; the next started activity is the sign that it has finished.
        StartApp.waitUntil { shadowOf(app).nextStartedActivity != null }
        assertFalse(main.tokenStore.isLoggedIn())
        assertFalse(library.exists())
        // Reading 30 after setting 60 shows logout reset the settings store.
        assertEquals(30, store.defaultFps)
        // A new MainActivity with no tokens redirects to PhoneLoginActivity.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(PhoneLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun startShowsANewerVersionAndDownloadsIt() {
        // Publishing version 24 makes the backend offer an update at the next start; the finally
        // block publishes 23 again so later tests don't get the update dialog.
        backend.publishVersion(24, "修复若干问题")
        try {
            loginToMain("13700000011")
            // The update check runs after login, so the dialog is waited for rather than read at
            // once.
            StartApp.waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("修复若干问题", dialog.findViewById<TextView>(R.id.tvReleaseNotes)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dm = shadowOf(app.getSystemService(DownloadManager::class.java))
            // Download IDs 0 to 9 are probed and the existing requests collected; exactly one
            // request, for the app-24 APK under the backend's files URL, must have been enqueued.
            val urls = (0L..9L).mapNotNull { dm.getRequest(it) }.map { shadowOf(it).uri.toString() }
            assertEquals(listOf(backend.filesUrl() + "app-24.apk"), urls)
        } finally {
            backend.publishVersion(23, "")
        }
    }

    @Test
    fun settingsPersistAndTheThemeTakesEffect() {
        val main = loginToMain("13700000012")
        mineOf(main).requireView().findViewById<View>(R.id.row_settings).performClick()
        val view = secondary(main, "settings").requireView()
        // Each control writes to the settings store as soon as it changes, with no save step,
        // which the read of the store below checks.
        view.findViewById<CompoundButton>(R.id.sw_render_notification).isChecked = false
        view.findViewById<Slider>(R.id.slider_fps).value = 60f
        view.findViewById<ChipGroup>(R.id.cg_bitrate).check(R.id.chip_br_8m)
        // The dark theme is chosen by a click so the button's listener runs as it would for a
        // user's tap.
        view.findViewById<RadioButton>(R.id.rb_theme_dark).performClick()
        val store = EntryPoints.get(app, SettingsStoreEntryPoint::class.java).settingsStore()
        // Collecting the four values into one list lets a single assertion show every mismatch
        // together.
        assertEquals(listOf(false, 60, "8M", AppCompatDelegate.MODE_NIGHT_YES),
            listOf(store.renderNotificationEnabled, store.defaultFps, store.defaultBitrate, store.themeMode))
        // The theme also takes effect process-wide, not only in the store.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun mineShowsProfileAndQuotaBindsWechatAndOpensAboutAndPrivacy() {
        val phone = "13700000013"
        val main = loginToMain(phone)
        val mine = mineOf(main) as com.telsarel.ai.app.feature.mine.MineFragment
        val view = mine.requireView()
        // The quota text fills in asynchronously; waiting for "0" shows the profile of the new
        // account has loaded.
        StartApp.waitUntil { view.findViewById<TextView>(R.id.tv_quota_remaining).text.toString() == "0" }
        assertEquals("未激活激活码", view.findViewById<TextView>(R.id.tv_quota_expires).text.toString())
        // The number is shown masked, with its middle four digits hidden.
        assertEquals("137****0013", view.findViewById<TextView>(R.id.tv_phone).text.toString())

        ShadowToast.reset()
        // Under Robolectric the bind row ends in the toast for a missing or outdated WeChat app.
        view.findViewById<View>(R.id.row_bind_wechat).performClick()
        assertEquals("未安装微信或微信版本过低", ShadowToast.getTextOfLatestToast())
        // The bind is driven straight through the repository; the assertion expects the backend's
        // open ID to be "wx-" followed by the code.
        runBlocking { mine.authRepository.bindWechat("wxcode-a13") }
        assertEquals("wx-wxcode-a13", backend.account(phone).wechatOpenId)

        view.findViewById<View>(R.id.row_about).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        view.findViewById<View>(R.id.row_privacy).performClick()
        assertEquals(WebPortalActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // A refresh that the server refuses logs out; Mine's failed load doesn't crash the app.
        val tokens = EntryPoints.get(app, DygrabAuthEntryPoint::class.java).tokenStore()
        // An expired access token with a revoked refresh token forces a refresh that the server
        // refuses.
        tokens.accessToken = "expired"
        tokens.refreshToken = "revoked"
        assertEquals(emptyList<Throwable>(), TestScreens.uncaughtDuring {
            view.findViewById<View>(R.id.btn_refresh).performClick()
            // Waiting until the session is gone and loading is false ensures the failed load has
            // been fully handled before uncaughtDuring restores the handler.
            StartApp.waitUntil { !tokens.isLoggedIn() && !ViewModelProvider(mine)[ProfileViewModel::class.java].loading.value }
        })
    }

    @Test
    fun redeemOfAWellFormedCodeIsRefusedByTheServerAndGrantsNothing() {
        val phone = "13700000014"
        val main = loginToMain(phone)
        mineOf(main).requireView().findViewById<View>(R.id.btn_redeem).performClick()
        val view = secondary(main, "activation").requireView()
        val hint = view.findViewById<TextView>(R.id.tv_hint)
        // The code is well formed, so the refusal has to come from the server, not from a
        // client-side format check.
        view.findViewById<EditText>(R.id.et_code).setText("KPABCDEFGHJKLMNPQRSTUVWXYZ234567")
        view.findViewById<View>(R.id.btn_submit).performClick()
        // The server's refusal arrives asynchronously, as the hint text.
        StartApp.waitUntil { hint.text.toString() == "激活码不存在, 请检查输入" }
        // A quota still at 0 shows nothing was granted.
        assertEquals(0, backend.account(phone).quota)
    }
}
