/*
 * Signs the user into the live module in one of two ways: with a typed account and password, or by
 * trading the already signed-in app account for a live token through the injected repository.
 * onCreate wires the back button and both login buttons. Each login path disables its button, runs
 * the repository call in lifecycleScope, then shows a toast and closes the screen on success or
 * shows an error snackbar on an exception. The button is restored in finally either way.
 */
package com.telsarel.ai.app.feature.live

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.ActivityLiveLoginBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 直播端-账号登录页
 *
 * 支持两种方式进入：
 * 1. 用账号+密码登录
 * 2. 检测已登录的 App 账号，一键换发直播token
 */
@AndroidEntryPoint
class LiveLoginActivity : Hilt_LiveLoginActivity() {

    /**
     * Set in onCreate before any click listener can fire; every handler reads views through it.
     */
    private lateinit var binding: ActivityLiveLoginBinding

    /**
     * Filled in by Hilt during super.onCreate, so it is ready before the listeners are attached.
     */
    @Inject
    lateinit var repository: LiveRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }

        binding.btnLogin.setOnClickListener { doLogin() }

        // 一键登录按钮
        binding.btnSaasLogin.setOnClickListener { doSaasLogin() }
    }

    /** 使用已登录的 App 账号登录，检测并换发直播token */
    private fun doSaasLogin() {
        // Disabled for the whole request so repeated taps cannot start parallel exchanges.
        binding.btnSaasLogin.isEnabled = false
        binding.btnSaasLogin.text = "同步登录中..."

        lifecycleScope.launch {
            try {
                val result = repository.exchangeSaasToken()
                // A null result means no app account is signed in; return@launch still runs
                // finally, so the button comes back.
                if (result == null) {
                    FancySnackbar.warning(binding.root, "当前未登录云帆智能账号，请先到 App 登录")
                    return@launch
                }
                Toast.makeText(
                    this@LiveLoginActivity,
                    "登录成功：${result.nickname ?: "直播用户"}",
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, "同步登录失败：${e.message}")
            } finally {
                binding.btnSaasLogin.isEnabled = true
                binding.btnSaasLogin.text = "使用云帆智能账号一键登录"
            }
        }
    }

    private fun doLogin() {
        // Only the username is trimmed, so "  bob " becomes "bob", while spaces in the password
        // are kept.
        val username = binding.etUsername.text?.toString()?.trim() ?: ""
        val password = binding.etPassword.text?.toString() ?: ""
        // Checked before the button is disabled, so this early return leaves it usable.
        if (username.isEmpty() || password.isEmpty()) {
            FancySnackbar.warning(binding.root, "请输入账号和密码")
            return
        }

        binding.btnLogin.isEnabled = false
        binding.btnLogin.text = "登录中..."

        lifecycleScope.launch {
            try {
                val vo = repository.login(username, password)
                Toast.makeText(
                    this@LiveLoginActivity,
                    "登录成功：${vo.nickname ?: username}",
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            } catch (e: Exception) {
                // e.message may be null, and the text then ends in "null".
                FancySnackbar.error(binding.root, "登录失败：${e.message}")
            } finally {
                // Also runs after a successful finish(), restoring the button text on a closing
                // screen.
                binding.btnLogin.isEnabled = true
                binding.btnLogin.text = "登录"
            }
        }
    }
}
