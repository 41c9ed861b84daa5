/*
 * Lets the user type a prompt, pick a model and request generated text from
 * TextGenerationViewModel, then shows the result with copy-to-clipboard and the user's credit
 * balance. Click handlers forward input to the view model, and four collectors mirror its
 * generating, models, result and event streams into the views while the view is started.
 * availableModels and selectedModelId are shared by the models collector, the chip label and the
 * picker dialog. The balance is read from QuotaRepository on entry and after each non-blank
 * result, and is also set by the redeem callback. An insufficient-credits event opens
 * ActivationFragment through MainActivity.
 */
package com.telsarel.ai.app.aigc.text

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.aigc.AigcModel
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentTextGenerationBinding
import com.telsarel.ai.app.quota.ActivationFragment
import com.telsarel.ai.app.quota.QuotaRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * AI 文案生成页:
 *  - prompt 输入 / 模型选择 chip / 生成按钮
 *  - 异步状态反馈 (progress)
 *  - 错误态 Toast
 *  - 点数不足跳转兑换 ActivationFragment
 */
@AndroidEntryPoint
class TextGenerationFragment : Hilt_TextGenerationFragment() {

    private var _binding: FragmentTextGenerationBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentTextGenerationBinding get() = _binding!!

    private val viewModel: TextGenerationViewModel by viewModels()

    /** 账户余额仓库. 进入页面即拉取. */
    @Inject lateinit var quotaRepository: QuotaRepository

    /** 可见模型列表 (用户在弹窗里选单个). */
    private var availableModels: List<AigcModel> = emptyList()
    /** 当前选中模型 id. */
    private var selectedModelId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTextGenerationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnGenerate.setOnClickListener {
            // Until the user picks a model, selectedModelId is still 0.
            viewModel.generate(binding.etPrompt.text?.toString().orEmpty(), selectedModelId)
        }
        binding.btnCopy.setOnClickListener {
            val text = binding.tvResult.text?.toString().orEmpty()
            // Nothing is copied and no toast is shown when there is no result text.
            if (text.isBlank()) return@setOnClickListener
            val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("AI文案", text))
            Toast.makeText(requireContext(), "已复制到剪贴板", Toast.LENGTH_SHORT).show()
        }
        binding.chipModel.setOnClickListener { showModelPicker() }

        // 拉取可见模型列表
        viewModel.loadModels()
        // 进入页面即拉取余额
        viewLifecycleOwner.lifecycleScope.launch {
            // Any failure is swallowed, leaving the balance label unchanged. false is passed here,
            // whereas the refresh after a result passes true.
            runCatching { quotaRepository.getBalance(false) }
                .onSuccess { renderBalance(it.remaining) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run only while the view is at least STARTED; they are cancelled
            // on stop and relaunched on the next start, and end with the view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.generating.collect { busy ->
                        binding.progress.isVisible = busy
                        // Disabling the button while busy keeps a second request from starting
                        // during a running one.
                        binding.btnGenerate.isEnabled = !busy
                    }
                }
                launch {
                    viewModel.models.collect { list ->
                        availableModels = list
                        // Relabels the chip so it matches the new list, falling back to the
                        // default label if the selected id is not in it.
                        renderChipModel()
                    }
                }
                launch {
                    viewModel.result.collect { text ->
                        if (text.isNullOrBlank()) {
                            // A null or blank result hides the whole result card instead of
                            // showing an empty one.
                            binding.cardResult.isVisible = false
                        } else {
                            binding.cardResult.isVisible = true
                            binding.tvResult.text = text
                            // 有结果后强制刷新余额
                            viewLifecycleOwner.lifecycleScope.launch {
                                runCatching { quotaRepository.getBalance(true) }
                                    .onSuccess { renderBalance(it.remaining) }
                            }
                        }
                    }
                }
                launch {
                    viewModel.event.collect { ev ->
                        when (ev) {
                            is TextGenEvent.Success -> {}
                            is TextGenEvent.Error -> {
                                Toast.makeText(requireContext(), ev.message, Toast.LENGTH_LONG).show()
                            }
                            is TextGenEvent.InsufficientCredits -> {
                                Toast.makeText(requireContext(), ev.message, Toast.LENGTH_LONG).show()
                                // 跳转兑换页
                                openRedeem()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun renderChipModel() {
        val model = availableModels.firstOrNull { it.id == selectedModelId }
        // Produces labels such as "name · unit"; the same format is used in the picker, so chip
        // and dialog match.
        binding.chipModel.text = model?.let { "${it.name} · ${it.priceUnit}" } ?: "默认模型"
    }

    private fun showModelPicker() {
        if (availableModels.isEmpty()) {
            FancySnackbar.warning(binding.root, "暂无可用模型, 稍后重试")
            // Requests the list again; when it arrives, the models collector fills
            // availableModels, and the user must tap the chip again.
            viewModel.loadModels(true)
            return
        }
        val labels = availableModels.map { "${it.name} · ${it.priceUnit}" }.toTypedArray()
        // indexOfFirst returns -1 when no model has the selected id (for example the initial 0),
        // so coerceAtLeast(0) pre-checks the first entry.
        val checked = availableModels.indexOfFirst { it.id == selectedModelId }.coerceAtLeast(0)
        AlertDialog.Builder(requireContext())
            .setTitle("选择模型")
            .setSingleChoiceItems(labels, checked) { dlg, which ->
                selectedModelId = availableModels[which].id
                // Only the fragment's own selection changes here; the choice reaches the view
                // model on the next generate click.
                renderChipModel()
                dlg.dismiss()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun openRedeem() {
        val fragment = ActivationFragment.newInstance(
            object : ActivationFragment.OnRedeemSuccessListener {
                // Writes through binding, so it does nothing once this fragment's view is gone.
                override fun onRedeemSuccess(balance: Int) {
                    _binding ?: return
                    renderBalance(balance)
                    FancySnackbar.success(binding.root, "兑换成功, 余额 $balance")
                }
            }
        )
        (requireActivity() as MainActivity).pushSecondaryFragment(fragment, "activation_text")
    }

    private fun renderBalance(balance: Int) {
        binding.tvBalance.text = "余额: $balance"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed; the fragment instance may outlive
        // its view.
        _binding = null
    }
}
