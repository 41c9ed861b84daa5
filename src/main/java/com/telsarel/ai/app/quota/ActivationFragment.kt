/*
 * Lets the user type a 32-character activation code, checks it locally and sends it through
 * QuotaRepository.redeem. The input filters limit what can be typed, and the click handler checks
 * the final text again before anything is sent. Each request runs in a coroutine tied to the
 * view's lifecycle and shows progress while it runs. On success, a snackbar shows the new
 * remaining count and the listener is called, then the fragment pops itself off the back stack; on
 * failure, a hint is shown and the button is enabled again.
 */
package com.telsarel.ai.app.quota

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentActivationBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 激活码兑换 Fragment
 *
 * 流程:
 * - 32 位 KP 前缀激活码 (字符集 ABCDEFGHJKLMNPQRSTUVWXYZ23456789, 剔除 0/1/I/O)
 * - 提交后调 POST /credits/quota/redeem
 * - 成功 -> FancySnackbar.success + onRedeemSuccess(quotaRemaining) 回调
 * - 7002/7003 业务码单独提示
 */
@AndroidEntryPoint
class ActivationFragment : Hilt_ActivationFragment() {

    /** 兑换成功回调, 携带最新剩余条数 */
    interface OnRedeemSuccessListener {
        /**
         * Receives the quotaRemaining value from the redeem response.
         */
        fun onRedeemSuccess(remaining: Int)
    }

    /**
     * Filled in by Hilt; submit uses only its redeem method.
     */
    @Inject lateinit var quotaRepository: QuotaRepository

    private var _binding: FragmentActivationBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding: FragmentActivationBinding get() = checkNotNull(_binding)

    /**
     * Set only by newInstance; when it is null the success callback is skipped, but the snackbar
     * and back-stack pop still happen.
     */
    private var successListener: OnRedeemSuccessListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentActivationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInputFilter()
        binding.btnSubmit.setOnClickListener {
            // Trims and uppercases again so the checks below judge the normalized text, e.g. "
            // kp…" becomes "KP…".
            val code = binding.etCode.text?.toString().orEmpty().trim().uppercase()
            // The checks run in this order: length, then prefix, then charset; the first failure
            // shows its hint and nothing is sent.
            if (code.length != 32) {
                showHint("激活码必须 32 位字符")
                return@setOnClickListener
            }
            if (!code.startsWith("KP")) {
                showHint("激活码必须以 KP 开头")
                return@setOnClickListener
            }
            if (!isValidCharset(code)) {
                showHint("激活码字符非法(剔除 0/1/I/O)")
                return@setOnClickListener
            }
            submit(code)
        }
        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    /** 输入过滤: 限制 32 字符 + 仅允许合法字符集 */
    private fun setupInputFilter() {
        // DigitsKeyListener used as a filter drops any typed or pasted character outside
        // ACTIVATION_CHARS; AllCaps runs first, so lowercase letters are kept as uppercase.
        binding.etCode.filters = arrayOf(
            InputFilter.AllCaps(),
            DigitsKeyListener.getInstance(ACTIVATION_CHARS),
            InputFilter.LengthFilter(32),
        )
        // 普通文本输入
        binding.etCode.inputType = InputType.TYPE_CLASS_TEXT
    }

    /**
     * For "KP" plus 30 characters, only those 30 characters are checked against the 32-character
     * set.
     */
    private fun isValidCharset(code: String): Boolean {
        val allowed = ACTIVATION_CHARS.toSet()
        // 前缀固定为 KP, 不参与字符集校验
        return code.substring(2).all { it in allowed }
    }

    private fun submit(code: String) {
        // Disables the button during the request so the code cannot be submitted twice;
        // showHint("") hides any earlier hint.
        binding.btnSubmit.isEnabled = false
        binding.progress.visibility = View.VISIBLE
        showHint("")
        // The view lifecycle scope cancels this coroutine in onDestroyView, before binding is used
        // after _binding is set to null.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val resp = quotaRepository.redeem(code)
                binding.progress.visibility = View.GONE
                FancySnackbar.success(binding.root, "兑换成功, 剩余 ${resp.quotaRemaining} 条")
                // 直接给 listener 最新剩余条数
                successListener?.onRedeemSuccess(resp.quotaRemaining)
                // The button stays disabled here because the fragment is leaving the screen.
                parentFragmentManager.popBackStack()
            } catch (e: ApiBizError) {
                binding.progress.visibility = View.GONE
                binding.btnSubmit.isEnabled = true
                showBizHint(e.code, e.message ?: "兑换失败")
            } catch (e: Exception) {
                binding.progress.visibility = View.GONE
                binding.btnSubmit.isEnabled = true
                showHint(e.message ?: "兑换失败")
            }
        }
    }

    private fun showBizHint(code: Int, fallback: String) {
        // Only 7002 and 7003 map to fixed messages; any other code shows the error message or
        // "兑换失败".
        val msg = when (code) {
            7002 -> "激活码不存在, 请检查输入"
            7003 -> "激活码已被使用或已作废"
            else -> fallback
        }
        showHint(msg)
    }

    private fun showHint(msg: String) {
        // An empty message hides the hint view instead of showing blank text.
        if (msg.isEmpty()) {
            binding.tvHint.visibility = View.GONE
        } else {
            binding.tvHint.text = msg
            binding.tvHint.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view can be released; later binding access throws.
        _binding = null
    }

    companion object {
        /** 激活码字符集 (剔除 0/1/I/O 防歧义) */
        private const val ACTIVATION_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

        fun newInstance(listener: OnRedeemSuccessListener) = ActivationFragment().apply {
            successListener = listener
        }
    }
}
