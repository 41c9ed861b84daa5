/*
 * Drives a phone sign-in screen where the user enters a phone number plus either a verification
 * code or a password, or signs in through WechatLoginManager's authorization flow. Button clicks
 * read the text fields and pass them to LoginViewModel, which does the work. Results come back as
 * flows that are collected while the activity is at least started. The countdown, sending and
 * logging flows enable or disable buttons and show the progress view, and the event flow goes to
 * handleEvent for toasts and navigation. The agreement checkbox must be selected before code,
 * password or authorization sign-in is attempted.
 */
package com.telsarel.ai.app.auth.ui

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.R
import com.telsarel.ai.app.auth.LoginEvent
import com.telsarel.ai.app.auth.LoginViewModel
import com.telsarel.ai.app.auth.WechatLoginManager
import com.telsarel.ai.app.core.credits.InsufficientCreditsHandler
import com.telsarel.ai.app.core.settings.PrivacyConsentManager
import com.telsarel.ai.app.databinding.ActivityPhoneLoginBinding
import com.telsarel.ai.app.feature.web.WebPortalActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 手机号登录页：支持手机号 + 验证码、手机号 + 密码两种模式，以及微信登录。
 *
 * 业务事件统一走 [LoginEvent]：
 * - CodeSent      → Toast 提示
 * - Success       → 跳 MainActivity
 * - AutoRegisteredSuccess → Toast 引导改默认密码，跳 MainActivity
 * - Error         → Toast 显示错误信息
 */
@AndroidEntryPoint
class PhoneLoginActivity : Hilt_PhoneLoginActivity() {

    /**
     * Assigned in onCreate before any listener or collector is registered, so every other member
     * can read it without a null check.
     */
    lateinit var binding: ActivityPhoneLoginBinding
    /**
     * Supplied by viewModels(), so the same instance survives configuration changes and keeps its
     * flow state across activity recreation.
     */
    private val viewModel: LoginViewModel by viewModels()

    @Inject
    lateinit var insufficientHandler: InsufficientCreditsHandler

    /** 当前登录模式：false=手机号+验证码，true=手机号+密码 */
    private var isPasswordMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before any listener is wired; what it shows, and when, is decided inside
        // PrivacyConsentManager.
        PrivacyConsentManager.showIfNeeded(this)

        // ============ 发送验证码 ============
        binding.btnSendCode.setOnClickListener {
            viewModel.sendCode(binding.etPhone.text?.toString().orEmpty())
        }

        // ============ 协议同意复选框 ============
        binding.cbAgree.setOnClickListener {
            // Agreement state lives in isSelected, toggled by hand on each click. The login and
            // authorization gates below read this same flag, so changing how it is stored in one
            // place but not the others would let sign-in skip the agreement.
            binding.cbAgree.isSelected = !binding.cbAgree.isSelected
        }

        // ============ 主按钮（验证并登录） ============
        binding.btnLogin.setOnClickListener {
            if (!binding.cbAgree.isSelected) {
                Toast.makeText(this, "请先勾选并阅读《用户协议》和《隐私政策》", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val phone = binding.etPhone.text?.toString().orEmpty()
            // isPasswordMode picks which view model call receives the phone. Both paths send an
            // empty string when a field has no text, leaving validation to the view model.
            if (isPasswordMode) {
                // etPassword is reached with a safe call because the binding exposes it as
                // nullable; if the view is absent, an empty password is sent.
                viewModel.passwordLogin(phone, binding.etPassword?.text?.toString().orEmpty())
            } else {
                viewModel.login(phone, binding.etCode.text?.toString().orEmpty())
            }
        }

        // ============ 微信登录 ============
        binding.btnWechatLogin?.setOnClickListener {
            if (!binding.cbAgree.isSelected) {
                Toast.makeText(this, "请先勾选并阅读《用户协议》和《隐私政策》", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // 拉起微信授权，回调在主线程处理授权码
            val started = WechatLoginManager.startLogin(this) { code, _, errMsg ->
                runOnUiThread {
                    // A non-null authorization code is exchanged through wechatLogin. Otherwise
                    // the error text is shown, with a default message when that text is blank.
                    if (code != null) {
                        viewModel.wechatLogin(code)
                    } else {
                        Toast.makeText(
                            this,
                            errMsg.ifBlank { "微信登录失败" },
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            // A false return means authorization was not launched. isWechatInstalled then chooses
            // between a configuration message and an install prompt.
            if (!started) {
                val installed = WechatLoginManager.isWechatInstalled(this)
                Toast.makeText(
                    this,
                    if (installed) "微信拉起失败，请检查开放平台包名/签名配置" else "未检测到微信，请先安装微信",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // 默认隐藏测试入口，调试需要时可改为 VISIBLE
        binding.btnTestLogin?.visibility = View.GONE
        // The listener stays attached even though the button is hidden above. It skips the
        // agreement gate and calls testLogin with only the phone number.
        binding.btnTestLogin?.setOnClickListener {
            // 测试入口：跳过用户协议复选框
            viewModel.testLogin(binding.etPhone.text?.toString().orEmpty())
        }

        // ============ 验证码 / 密码 tab 切换 ============
        binding.tabModeCode?.setOnClickListener {
            // Each tab re-renders only when the mode actually changes. renderLoginMode is not
            // called in onCreate, so the views keep their inflated state until the first switch.
            if (isPasswordMode) { isPasswordMode = false; renderLoginMode() }
        }
        binding.tabModePassword?.setOnClickListener {
            if (!isPasswordMode) { isPasswordMode = true; renderLoginMode() }
        }

        // ============ 协议链接点击：跳 /privacy.html ============
        binding.tvAgreement?.setOnClickListener {
            // The page address is passed to WebPortalActivity under the "extra_url" key.
            val intent = Intent(this, WebPortalActivity::class.java)
                .putExtra("extra_url", "https://app.example/privacy.html")
            startActivity(intent)
        }

        // ============ 订阅业务状态 ============
        lifecycleScope.launch {
            // repeatOnLifecycle cancels these collectors when the activity stops and relaunches
            // them on the next start, so no view is updated while the screen is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.countdown.collect { renderCountdown(it) } }
                // Both this collector and renderCountdown write btnSendCode.isEnabled; a running
                // countdown keeps the button disabled.
                launch { viewModel.sending.collect { binding.btnSendCode.isEnabled = !it && viewModel.countdown.value == 0 } }
                // While logging is true, the progress view shows and btnLogin is disabled, which
                // blocks a second submission until the first one finishes.
                launch {
                    viewModel.logging.collect {
                        binding.progress.visibility = if (it) View.VISIBLE else View.GONE
                        binding.btnLogin.isEnabled = !it
                    }
                }
                // Every LoginEvent is passed to handleEvent from lifecycleScope, which runs on the
                // main thread, so it may show toasts and start activities directly.
                launch { viewModel.event.collect { handleEvent(it) } }
            }
        }
    }

    /** 切换登录模式：手机 + 验证码 ↔ 手机 + 密码 */
    private fun renderLoginMode() {
        // Toggles which input row is visible, and swaps the selected background with white bold
        // text against the transparent background with secondary normal text. Each branch mirrors
        // the other.
        if (isPasswordMode) {
            binding.llCodeRow?.visibility = View.GONE
            binding.tilPassword?.visibility = View.VISIBLE
            binding.tvSubtitle?.text = getString(R.string.login_subtitle_password)

            binding.tabModePassword?.apply {
                setBackgroundResource(R.drawable.bg_login_segment_selected)
                setTextColor(ContextCompat.getColor(this@PhoneLoginActivity, R.color.text_white))
                setTypeface(null, Typeface.BOLD)
            }
            binding.tabModeCode?.apply {
                setBackgroundResource(android.R.color.transparent)
                setTextColor(ContextCompat.getColor(this@PhoneLoginActivity, R.color.text_secondary))
                setTypeface(null, Typeface.NORMAL)
            }
        } else {
            binding.llCodeRow?.visibility = View.VISIBLE
            binding.tilPassword?.visibility = View.GONE
            binding.tvSubtitle?.text = getString(R.string.login_subtitle_code)

            binding.tabModeCode?.apply {
                setBackgroundResource(R.drawable.bg_login_segment_selected)
                setTextColor(ContextCompat.getColor(this@PhoneLoginActivity, R.color.text_white))
                setTypeface(null, Typeface.BOLD)
            }
            binding.tabModePassword?.apply {
                setBackgroundResource(android.R.color.transparent)
                setTextColor(ContextCompat.getColor(this@PhoneLoginActivity, R.color.text_secondary))
                setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    /**
     * For seconds = 42, the button shows the formatted resend text with 42 and is disabled. At 0
     * or below, it shows the send label and is re-enabled, even if the sending collector disabled
     * it earlier, because the last write wins.
     */
    private fun renderCountdown(seconds: Int) {
        if (seconds > 0) {
            binding.btnSendCode.text = getString(R.string.login_resend_countdown, seconds)
            binding.btnSendCode.isEnabled = false
        } else {
            binding.btnSendCode.text = getString(R.string.login_send_code)
            binding.btnSendCode.isEnabled = true
        }
    }

    /**
     * Both success variants start MainActivity and finish this activity, so pressing Back on the
     * main screen does not return to sign-in. CodeSent and Error only show a toast.
     */
    private fun handleEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.CodeSent ->
                Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show()
            is LoginEvent.Success -> {
                Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
            is LoginEvent.AutoRegisteredSuccess -> {
                // 本次自动注册了新账号，初始密码为 123456
                Toast.makeText(
                    this,
                    "已为您注册账号, 初始密码 123456, 请尽快到「我的 → 修改密码」修改",
                    Toast.LENGTH_LONG
                ).show()
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
            is LoginEvent.Error ->
                Toast.makeText(this, event.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Holds the agreement page address as a private constant.
     */
    companion object {
        /** 用户协议 / 隐私政策页面地址 */
        private const val PRIVACY_POLICY_URL = "https://app.example/privacy.html"
    }
}
