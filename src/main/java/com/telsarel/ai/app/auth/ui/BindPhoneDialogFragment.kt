/*
 * Shows a dialog that binds a phone number. onCreateDialog inflates the layout and wires the
 * buttons to the view model's sendCode and bind calls. onCreate starts collectors for the
 * countdown, sending, binding and event flows. These collectors write to views through the
 * nullable binding field and skip the update whenever that field is null.
 */
package com.telsarel.ai.app.auth.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telsarel.ai.app.auth.BindPhoneEvent
import com.telsarel.ai.app.auth.BindPhoneViewModel
import com.telsarel.ai.app.databinding.DialogBindPhoneBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 绑定手机号弹窗。
 *
 * 发送验证码并提交绑定，成功后调用 [onBound] 回调并关闭弹窗。
 */
@AndroidEntryPoint
class BindPhoneDialogFragment : Hilt_BindPhoneDialogFragment() {

    private val viewModel: BindPhoneViewModel by viewModels()
    /**
     * Kept as a field so collectors started in onCreate can reach the views; it stays null until
     * onCreateDialog sets it.
     */
    private var binding: DialogBindPhoneBinding? = null

    /** 绑定成功后的回调 */
    private var onBound: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val b = DialogBindPhoneBinding.inflate(layoutInflater)
        binding = b

        b.btnBindSendCode.setOnClickListener {
            // Blank or null input becomes an empty string through orEmpty, so checking the number
            // is left to the view model.
            viewModel.sendCode(b.etBindPhone.text?.toString().orEmpty())
        }
        b.btnBindConfirm.setOnClickListener {
            viewModel.bind(
                b.etBindPhone.text?.toString().orEmpty(),
                b.etBindCode.text?.toString().orEmpty(),
            )
        }
        b.btnBindCancel.setOnClickListener {
            dismiss()
        }

        return AlertDialog.Builder(requireContext())
            .setView(b.root)
            .setCancelable(true)
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateDialog, but repeatOnLifecycle waits for STARTED. By then
        // the views exist, and collection stops again whenever the fragment drops below STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.countdown.collect { renderCountdown(it) } }
                launch {
                    viewModel.sending.collect { sending ->
                        binding?.btnBindSendCode?.isEnabled = !sending
                    }
                }
                launch {
                    // The lambda parameter shadows the field, so the labelled this is needed to
                    // reach the view binding.
                    viewModel.binding.collect { binding ->
                        this@BindPhoneDialogFragment.binding?.btnBindConfirm?.isEnabled = !binding
                    }
                }
                launch { viewModel.event.collect { handleEvent(it) } }
            }
        }
    }

    private fun renderCountdown(seconds: Int) {
        val b = binding ?: return
        b.btnBindSendCode.apply {
            // For example, 30 puts the resend countdown text with 30 on the button and disables
            // it, while 0 restores the plain label and enables it.
            if (seconds > 0) {
                text = getString(com.telsarel.ai.app.R.string.login_resend_countdown, seconds)
                isEnabled = false
            } else {
                text = "获取验证码"
                isEnabled = true
            }
        }
    }

    private fun handleEvent(event: BindPhoneEvent) {
        when (event) {
            is BindPhoneEvent.CodeSent -> {
                Toast.makeText(requireContext(), "验证码已发送", Toast.LENGTH_SHORT).show()
                // When the event carries a test code, it is written straight into the code field.
                event.testCode?.let { testCode ->
                    binding?.etBindCode?.setText(testCode)
                }
            }
            is BindPhoneEvent.Bound -> {
                Toast.makeText(requireContext(), "手机号绑定成功", Toast.LENGTH_SHORT).show()
                // The callback runs before dismiss and does nothing if show was called without
                // one.
                onBound?.invoke()
                dismiss()
            }
            is BindPhoneEvent.Error -> {
                Toast.makeText(requireContext(), event.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun show(fm: FragmentManager, onBound: (() -> Unit)? = null) {
            // The callback is set as a field on the new instance rather than passed in fragment
            // arguments.
            BindPhoneDialogFragment().also { it.onBound = onBound }
                .show(fm, "bind_phone_dialog")
        }
    }
}
