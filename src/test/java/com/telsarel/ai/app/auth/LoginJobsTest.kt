/*
 * Exercises the phone login screen, the WeChat answer path, the bind-phone dialog on the main
 * screen and the change-password page against the backend that StartApp hosts. Each test records
 * privacy consent, builds the activity with Robolectric, fills fields through its binding or views
 * and clicks. It then waits with StartApp.waitUntil for a toast, a started activity or a backend
 * state. Backend helpers set passwords and read the SMS codes issued per phone and purpose, so a
 * test can type the real code. The host starts once for the class, and each test uses its own
 * phone number.
 */
package com.telsarel.ai.app.auth

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.R
import com.telsarel.ai.app.auth.ui.ChangePasswordActivity
import com.telsarel.ai.app.auth.ui.PhoneLoginActivity
import com.telsarel.ai.app.core.settings.PrivacyConsentManager
import com.telsarel.ai.app.loginToMain
import com.telsarel.ai.app.wxapi.WXEntryActivity
import com.telsarel.ai.stub.host.StartApp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.time.Duration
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
import org.robolectric.shadows.ShadowToast

/** The login, bind-phone and change-password screens, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    companion object {
        /**
         * Runs once before any test in the class, so every test shares one host and its backend.
         */
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    /**
     * Getters, so each use reads the current application and backend instead of values captured
     * when the test object was made.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = StartApp.backend

    private fun loginScreen(): PhoneLoginActivity {
        // Consent is recorded before the activity is created, so it is already stored when the
        // screen sets itself up.
        PrivacyConsentManager.markAgreed(app)
        return Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
    }

    private fun nextStarted(): Intent {
        var next: Intent? = null
        // The intent is kept as soon as it is seen, because Robolectric's nextStartedActivity
        // removes it from the queue and a second read would return the next one or null.
        StartApp.waitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    private fun toastAfter(click: () -> Unit): String {
        // The reset stops a toast from an earlier click from ending the wait at once.
        ShadowToast.reset()
        click()
        StartApp.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun smsCodeStartsTheCountdownAndLogsInAnExistingPhone() {
        val phone = "13700000003"
        backend.setPassword(phone, "unused-pass")
        val login = loginScreen()
        login.binding.etPhone.setText(phone)
        login.binding.btnSendCode.performClick()
        // The expected label is the countdown string formatted with 60, the first value shown
        // after a send.
        val sixty = app.getString(R.string.login_resend_countdown, 60)
        // Both the label and the backend's record of a "login" code come from the asynchronous
        // send, so the wait needs both.
        StartApp.waitUntil { login.binding.btnSendCode.text.toString() == sixty && backend.smsCode(phone, "login") != null }
        assertFalse(login.binding.btnSendCode.isEnabled)
        // Moving the main looper on by one second should turn the label from 60 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(app.getString(R.string.login_resend_countdown, 59), login.binding.btnSendCode.text.toString())

        login.binding.etCode.setText(backend.smsCode(phone, "login"))
        login.binding.cbAgree.performClick()
        login.binding.btnLogin.performClick()
        // The started intent is used to build MainActivity, whose tokenStore must then hold this
        // phone and a non-empty refresh token.
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().get()
        assertEquals(phone, main.tokenStore.phone)
        assertTrue(main.tokenStore.refreshToken!!.isNotEmpty())
    }

    @Test
    fun initialPasswordLogsInANewPhone() {
        // loginToMain runs first with this phone, and the later password login with 123456 must
        // then reach MainActivity.
        loginToMain("13700000005")
        val login = loginScreen()
        login.binding.tabModePassword!!.performClick()
        login.binding.etPhone.setText("13700000005")
        login.binding.etPassword!!.setText("123456")
        login.binding.cbAgree.performClick()
        login.binding.btnLogin.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun wrongCodeWrongPasswordEmptyPhoneAndNoAgreementAreRefused() {
        backend.setPassword("13700000015", "pass12345")
        val login = loginScreen()
        login.binding.etPhone.setText("13700000015")
        // With the agreement unticked, login is refused with the agreement message before the code
        // is checked.
        assertEquals("请先勾选并阅读《用户协议》和《隐私政策》", toastAfter { login.binding.btnLogin.performClick() })
        login.binding.cbAgree.performClick()
        assertEquals("验证码已发送", toastAfter { login.binding.btnSendCode.performClick() })
        // Picks a code that surely differs from the issued one: 000001 if the issued code is
        // 000000, otherwise 000000.
        login.binding.etCode.setText(if (backend.smsCode("13700000015", "login") == "000000") "000001" else "000000")
        assertEquals("验证码错误或已过期", toastAfter { login.binding.btnLogin.performClick() })
        login.binding.tabModePassword!!.performClick()
        login.binding.etPassword!!.setText("wrong-pass")
        assertEquals("手机号或密码错误", toastAfter { login.binding.btnLogin.performClick() })
        // An empty phone is refused as a bad format, and after all four refusals no activity has
        // been started.
        login.binding.etPhone.setText("")
        assertEquals("手机号格式不正确", toastAfter { login.binding.btnLogin.performClick() })
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun wechatLoginSaysWechatIsAbsentAndLogsInWithADeliveredCode() {
        val login = loginScreen()
        login.binding.cbAgree.performClick()
        assertEquals("未检测到微信，请先安装微信", toastAfter { login.binding.btnWechatLogin!!.performClick() })

        // What the login screen's callback does once WeChat answers (WeChat itself is absent under the host).
        val viewModel = androidx.lifecycle.ViewModelProvider(login)[LoginViewModel::class.java]
        // The callback drops its second and third arguments and passes the code, which must be
        // non-null, to wechatLogin.
        WechatLoginManager.pendingCallback = { code, _, _ -> viewModel.wechatLogin(code!!) }
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // errCode 0 marks success in the WeChat SDK's BaseResp.
        entry.onResp(SendAuth.Resp().apply { code = "wxcode-a6"; errCode = 0 })
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun bindPhoneDialogFromStartBindsWithABindCode() {
        val login = loginScreen()
        // After a WeChat login, setting up MainActivity and idling its looper must leave a showing
        // dialog, the bind dialog filled in below.
        androidx.lifecycle.ViewModelProvider(login)[LoginViewModel::class.java].wechatLogin("wxcode-a7")
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        val phone = "13700000007"
        dialog.findViewById<EditText>(R.id.et_bind_phone).setText(phone)
        dialog.findViewById<View>(R.id.btn_bind_send_code).performClick()
        // Bind codes are kept under the purpose "bind", apart from login codes.
        StartApp.waitUntil { backend.smsCode(phone, "bind") != null }
        dialog.findViewById<EditText>(R.id.et_bind_code).setText(backend.smsCode(phone, "bind"))
        dialog.findViewById<View>(R.id.btn_bind_confirm).performClick()
        // The dialog closing marks the bind as done, after which both the device's token store and
        // the backend account carry the phone.
        StartApp.waitUntil { !dialog.isShowing }
        assertEquals(phone, main.tokenStore.phone)
        assertEquals(phone, backend.account(phone).phone)
    }

    @Test
    fun changePasswordChecksItsRulesOnTheDeviceAndTheOldPasswordOnTheServer() {
        val phone = "13700000008"
        loginToMain(phone)
        val page = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        // Fills all three fields, clicks submit and returns the toast this causes.
        fun submit(old: String, new: String, confirm: String) = toastAfter {
            page.findViewById<EditText>(R.id.et_old).setText(old)
            page.findViewById<EditText>(R.id.et_new).setText(new)
            page.findViewById<EditText>(R.id.et_confirm).setText(confirm)
            page.findViewById<View>(R.id.btn_submit).performClick()
        }
        // The first three submissions break the new-password rules (length 8 to 20, confirmation
        // mismatch, same as the old one); the fourth passes them but carries a wrong old password.
        assertEquals("新密码长度需 8-20 位", submit("oldpass123", "short", "short"))
        assertEquals("两次密码不一致", submit("oldpass123", "newpass123", "newpass124"))
        assertEquals("新密码不能与原密码相同", submit("oldpass123", "oldpass123", "oldpass123"))
        assertEquals("原密码错误", submit("wrongpass1", "newpass123", "newpass123"))
        // A refused change leaves the page open, while a successful change finishes it.
        assertFalse(page.isFinishing)
        // The old password accepted here is 123456, the same one the initial-password test logs in
        // with after loginToMain.
        assertEquals("密码修改成功", submit("123456", "newpass123", "newpass123"))
        assertTrue(page.isFinishing)
        assertEquals("newpass123", backend.account(phone).password)
    }
}
