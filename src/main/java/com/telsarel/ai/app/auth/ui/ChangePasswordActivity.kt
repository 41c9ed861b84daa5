/*
 * Change-password screen that passes the three fields to the view model's submit and reacts to
 * what it reports. While a submit runs, the submitting flow shows the progress bar and disables
 * the button. Events show a toast, and a success also closes the screen. When the intent flag
 * marks an auto-registered user, the old-password field is hidden, a banner is shown and back
 * presses are caught. Each caught back press makes the banner flash red and shake, and a delayed
 * runnable on the main-thread handler restores it after 1.2 s. onDestroy cancels that runnable.
 */
package com.telsarel.ai.app.auth.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telsarel.ai.app.R
import com.telsarel.ai.app.auth.AuthRepository
import com.telsarel.ai.app.auth.ChangePasswordEvent
import com.telsarel.ai.app.auth.ChangePasswordViewModel
import com.telsarel.ai.app.databinding.ActivityChangePasswordBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 修改密码页面。
 *
 * - [EXTRA_FROM_AUTO_REGISTER] = true：自动注册用户被强制修改密码——
 *   隐藏"旧密码"输入框，显示强制 banner；
 *   按返回键 → 拦截，banner 抖一下提示。
 * - false（默认）：普通改密——显示完整三栏表单。
 */
@AndroidEntryPoint
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {

    @Inject
    lateinit var authRepository: AuthRepository

    /**
     * Lazily obtained and scoped to this activity, so the same view model and its flows survive a
     * configuration change.
     */
    internal val viewModel: ChangePasswordViewModel by viewModels()
    private lateinit var binding: ActivityChangePasswordBinding

    // 抖动后 1.2s 自动恢复初始文案 / 颜色
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Runs up to 1.2 s after being posted, so it checks that the activity is still alive before
     * touching the binding views.
     */
    private val resetBannerRunnable = Runnable {
        if (!isFinishing && !isDestroyed) {
            binding.tvBannerText.setText(R.string.change_password_forced_banner)
            val orange = ContextCompat.getColor(this, R.color.brand_orange)
            val tint = ContextCompat.getColor(this, R.color.brand_orange_tint)
            binding.tvBannerText.setTextColor(orange)
            binding.bannerForced.setBackgroundColor(tint)
        }
    }

    /**
     * Read from the intent on every access, not cached; a missing extra means the normal
     * three-field mode.
     */
    private val isAutoRegister: Boolean
        get() = intent.getBooleanExtra(EXTRA_FROM_AUTO_REGISTER, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 自动注册：隐藏旧密码输入框
        binding.tilOld.visibility = if (isAutoRegister) View.GONE else View.VISIBLE

        // The callback is enabled from the start and never disabled, so in forced mode every back
        // press is consumed and only flashes the banner, instead of leaving the screen.
        if (isAutoRegister) {
            binding.tvSubtitle.setText(R.string.change_password_forced_subtitle)
            binding.bannerForced.visibility = View.VISIBLE
            onBackPressedDispatcher.addCallback(this) {
                flashForcedBanner(getString(R.string.change_password_forced_back_hint))
            }
        }

        // Text is read at click time, and null text becomes an empty string; the old password is
        // still read when its field is hidden, and the isAutoRegister flag tells the view model
        // which mode applies.
        binding.btnSubmit.setOnClickListener {
            viewModel.submit(
                isAutoRegister = isAutoRegister,
                oldPassword = binding.etOld.text?.toString().orEmpty(),
                newPassword = binding.etNew.text?.toString().orEmpty(),
                confirmPassword = binding.etConfirm.text?.toString().orEmpty()
            )
        }

        // repeatOnLifecycle cancels both collectors when the screen stops and restarts them when
        // it starts again; each collect suspends, so each flow needs its own child launch to be
        // collected at the same time.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.submitting.collect { loading ->
                        binding.progress.isVisible = loading
                        binding.btnSubmit.isEnabled = !loading
                    }
                }
                launch {
                    viewModel.event.collect { event -> handleEvent(event) }
                }
            }
        }
    }

    /**
     * Drops any pending banner reset so it cannot fire after the activity is gone.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacks(resetBannerRunnable)
        super.onDestroy()
    }

    /**
     * 强制页面被拦了返回键时，给 banner 一段短促的"被禁止"动效：
     * 文字变警示语 + 背景变红 + 平移抖动。
     */
    private fun flashForcedBanner(msg: String) {
        binding.tvBannerText.text = msg
        val red = ContextCompat.getColor(this, R.color.status_error)
        val redTint = ContextCompat.getColor(this, R.color.status_error_tint)
        binding.tvBannerText.setTextColor(red)
        binding.bannerForced.setBackgroundColor(redTint)
        // Starts every shake from rest, even if a press lands mid-animation.
        binding.bannerForced.translationX = 0f
        // Four 60 ms steps chained by end actions move the banner to -16, +16, -12 and then 0
        // pixels, about 240 ms in total.
        binding.bannerForced.animate()
            .translationX(-16f).setDuration(60)
            .withEndAction {
                binding.bannerForced.animate().translationX(16f).setDuration(60).withEndAction {
                    binding.bannerForced.animate().translationX(-12f).setDuration(60).withEndAction {
                        binding.bannerForced.animate().translationX(0f).setDuration(60).start()
                    }.start()
                }.start()
            }.start()
        // 1.2s 后恢复初始文案与颜色
        mainHandler.removeCallbacks(resetBannerRunnable)
        // Removing the callback before posting restarts the timer: presses at 0 s and 1.0 s give a
        // single reset at 2.2 s.
        mainHandler.postDelayed(resetBannerRunnable, 1200)
    }

    private fun handleEvent(event: ChangePasswordEvent) {
        when (event) {
            is ChangePasswordEvent.Success -> {
                Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show()
                finish()
            }
            is ChangePasswordEvent.Error -> {
                // Error messages stay on screen, and the form stays open so the user can retry.
                Toast.makeText(this, event.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        /**
         * Intent key read by isAutoRegister; callers set it to true to open the forced mode.
         */
        const val EXTRA_FROM_AUTO_REGISTER = "from_auto_register"
    }
}

/** OnBackPressedCallback 简写 */
private fun OnBackPressedDispatcher.addCallback(owner: LifecycleOwner, onBack: () -> Unit) {
    // Wraps the lambda in a callback that is enabled from the start and bound to the owner's
    // lifecycle.
    addCallback(owner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBack()
    })
}
