/*
 * Runs a text-to-image screen: the user types a prompt, picks an output size from chips and a
 * model from a dialog, then submits a job through ImageGenerationViewModel. The chip and dialog
 * listeners only update selectedSizeValue and selectedModelId, and the generate and retry buttons
 * pass those values to submit. While the view is at least STARTED, observeViewModel collects the
 * view model's flows to refresh the model label, price estimate, button state and progress, and
 * sends one-off events to handleEvent. Success shows the first result image and refreshes the
 * balance; insufficient credits opens ActivationFragment, whose redeem callback writes the new
 * balance back here.
 */
package com.telsarel.ai.app.aigc.image

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.aigc.AigcModel
import com.telsarel.ai.app.aigc.TaskResp
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentImageGenerationBinding
import com.telsarel.ai.app.quota.ActivationFragment
import com.telsarel.ai.app.quota.QuotaRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * AIGC 文生图 Fragment.
 *
 * 流程:
 *  1. 用户输入 prompt + 选模型 + 选尺寸
 *  2. 点 "生成" -> ViewModel.submit -> 展示轮询进度
 *  3. SUCCESS -> Coil 加载 resultUrls[0] -> 展示 + 刷新余额
 *  4. Error -> 显示错误文案
 *  5. InsufficientCredits -> ActivationFragment 兑换卡 -> 余额刷新
 */
@AndroidEntryPoint
class ImageGenerationFragment : Hilt_ImageGenerationFragment() {

    /**
     * Scoped to this fragment, so submit and polling state outlive the view being recreated.
     */
    private val viewModel: ImageGenerationViewModel by viewModels()

    @Inject
    lateinit var quotaRepository: QuotaRepository

    /**
     * Matches the fallback branch of the size chip listener, so a size is sent even if no chip is
     * ever touched.
     */
    private var selectedSizeValue: String = "1024x1024"
    /**
     * Unless some loaded model has id 0, the chip shows the placeholder label and the estimate
     * shows "-" until a model is picked.
     */
    private var selectedModelId: Int = 0

    /** 缓存一份模型列表, chipModel 点击时直接弹 picker 不必重新拉. */
    private var availableModels: List<AigcModel> = emptyList()

    /**
     * Only valid between onCreateView and onDestroyView; a read outside that window throws on the
     * !! check.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentImageGenerationBinding? = null

    // --- 视图生命周期 ---
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentImageGenerationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSizeChips()
        setupActions()
        // The model list is still empty here, so this first estimate always reads "-"; the models
        // collector redraws it later.
        renderEstimate()

        viewModel.loadModels()
        // 拉一次余额展示.
        viewLifecycleOwner.lifecycleScope.launch {
            // getBalance is called with false here but with true after a successful generation; a
            // failure is dropped and the balance text stays as it is.
            runCatching { quotaRepository.getBalance(false) }
                .onSuccess { info -> renderBalance(info.remaining) }
        }
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; the redeem callback
        // checks this field before it touches the UI.
        _binding = null
    }

    // --- UI ---

    private fun setupSizeChips() {
        binding.chipGroupSize.setOnCheckedStateChangeListener { _, checkedIds ->
            val id = checkedIds.firstOrNull()
            // Only the first checked id is used; if no chip is checked the id is null and the size
            // falls back to 1024x1024.
            selectedSizeValue = when (id) {
                binding.chipSizePortrait.id -> "768x1024"
                binding.chipSizeLandscape.id -> "1024x576"
                else -> "1024x1024"
            }
            renderEstimate()
        }
    }

    private fun setupActions() {
        binding.btnGenerate.setOnClickListener {
            // Null editor text becomes an empty string and is passed to submit unchanged; the last
            // argument is always 1.
            val prompt = binding.etPrompt.text?.toString().orEmpty()
            viewModel.submit(prompt, selectedModelId, selectedSizeValue, 1)
        }
        binding.btnRetry.setOnClickListener {
            val prompt = binding.etPrompt.text?.toString().orEmpty()
            viewModel.submit(prompt, selectedModelId, selectedSizeValue, 1)
        }
        binding.btnCopyPrompt.setOnClickListener {
            val prompt = binding.etPrompt.text?.toString().orEmpty()
            // A blank prompt copies nothing and shows no message.
            if (prompt.isNotBlank()) {
                val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("AI图片提示词", prompt))
                FancySnackbar.success(binding.root, "已复制提示词")
            }
        }
        // 价格 chip 兼当"选模型"入口 - 点开直接弹模型 Picker.
        binding.chipModel.setOnClickListener {
            showModelPicker()
        }
    }

    /** 把当前选中模型的 name + priceUnit 写到 chipModel, 兜底显示"默认模型"占位. */
    private fun renderChipModel() {
        // Null when the list is empty or no model has the selected id, which gives the placeholder
        // label.
        val current = availableModels.firstOrNull { it.id == selectedModelId }
        binding.chipModel.text = if (current == null) {
            "默认模型"
        } else {
            "${current.name} · ${current.priceUnit}"
        }
    }

    /**
     * 用 AlertDialog 单选列表让用户挑模型.
     */
    private fun showModelPicker() {
        // On an empty list the dialog is not shown; the user has to tap again once the reload has
        // delivered models.
        if (availableModels.isEmpty()) {
            FancySnackbar.warning(binding.root, "暂无可用模型, 稍后重试")
            // 列表为空时强制刷新一次.
            viewModel.loadModels(true)
            return
        }
        val labels = availableModels.map { "${it.name} · ${it.priceUnit}" }
        // Yields -1 when the selected id is absent; coerceAtLeast(0) then highlights the first
        // row, but selectedModelId changes only when a row is tapped.
        val checkedIdx = availableModels.indexOfFirst { it.id == selectedModelId }
        AlertDialog.Builder(requireContext())
            .setTitle("选择模型")
            .setSingleChoiceItems(
                labels.toTypedArray(),
                checkedIdx.coerceAtLeast(0),
            ) { dialog, which ->
                selectedModelId = availableModels[which].id
                renderChipModel()
                renderEstimate()
                dialog.dismiss()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * 按当前选中模型显示 "价格 + 单位" 的预计消耗, 未找到模型时显示 "-".
     */
    private fun renderEstimate() {
        // Price and unit are joined with no separator, e.g. priceYuan 0.1 and priceUnit "/image"
        // show "本次预计消耗: 0.1/image".
        val current = availableModels.firstOrNull { it.id == selectedModelId }
        val text = when (current) {
            null -> "-"
            else -> "${current.priceYuan}${current.priceUnit}"
        }
        binding.tvEstimate.text = "本次预计消耗: $text"
    }

    /** 余额文本渲染. */
    private fun renderBalance(remaining: Int) {
        binding.tvBalance.text = "余额: $remaining"
    }

    // --- ViewModel 订阅 ---

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns.
            // Each flow runs in its own child coroutine so one suspended collect cannot block the
            // others.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.models.collect { list ->
                        availableModels = list
                        renderChipModel()
                        renderEstimate()
                    }
                }
                launch {
                    viewModel.submitting.collect { submitting ->
                        binding.btnGenerate.isEnabled = !submitting && !viewModel.polling.value
                    }
                }
                launch {
                    viewModel.polling.collect { polling ->
                        binding.progress.isVisible = polling
                        binding.tvStatus.isVisible = polling
                        binding.btnGenerate.isEnabled = !polling && !viewModel.submitting.value
                    }
                }
                launch {
                    viewModel.progress.collect { p ->
                        binding.progress.setProgressCompat(p, true)
                        binding.tvStatus.text = "生成中 $p%"
                    }
                }
                launch {
                    viewModel.event.collect { handleEvent(it) }
                }
            }
        }
    }

    private fun handleEvent(event: ImageGenEvent) {
        when (event) {
            is ImageGenEvent.Submitted -> {
                // A new submission hides the previous result and error.
                binding.cardResult.isVisible = false
                binding.tvError.isVisible = false
                FancySnackbar.info(binding.root, "已提交, AI 正在出图...")
            }
            is ImageGenEvent.SuccessV2 -> renderSuccessV2(event.info)
            is ImageGenEvent.Error -> renderError(event.message)
            is ImageGenEvent.InsufficientCredits -> {
                renderError(event.message)
                // Assumes the host activity is MainActivity, so the cast throws under any other
                // host.
                val host = requireActivity() as MainActivity
                host.pushSecondaryFragment(
                    ActivationFragment.newInstance(object : ActivationFragment.OnRedeemSuccessListener {
                        override fun onRedeemSuccess(remaining: Int) {
                            // The redeem can finish after this view is gone; the early return
                            // keeps the callback from touching cleared views.
                            _binding ?: return
                            // Shows the remaining value reported by the redeem rather than
                            // fetching the balance again.
                            renderBalance(remaining)
                            FancySnackbar.success(binding.root, "兑换成功, 余额 $remaining")
                        }
                    }),
                    "activation_image",
                )
            }
        }
    }

    /** SUCCESS 渲染: 加载第一张结果图, 然后强制刷新余额. */
    private fun renderSuccessV2(info: TaskResp) {
        // Only the first URL is shown; any further result URLs are ignored.
        val url = info.resultUrls.firstOrNull()
        binding.cardResult.isVisible = true
        binding.tvError.isVisible = false
        binding.progress.isVisible = false
        binding.tvStatus.isVisible = false
        binding.btnGenerate.isEnabled = true
        // Without a URL the status line is reused for the message, and the balance is not
        // refreshed on this path.
        if (url == null) {
            // 没拿到 URL, 清空图片并显示提示文案.
            binding.ivResult.setImageDrawable(null)
            val msg = "生成成功但未拿到图片 URL"
            binding.tvStatus.text = msg
            binding.tvStatus.isVisible = true
            return
        }
        binding.ivResult.load(url) {
            crossfade(true)
            placeholder(android.R.drawable.ic_menu_gallery)
            error(android.R.drawable.ic_menu_report_image)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Asks for a fresh balance after the charge; a failure is ignored and the old value
            // stays on screen.
            runCatching { quotaRepository.getBalance(true) }
                .onSuccess { renderBalance(it.remaining) }
        }
    }

    private fun renderError(message: String) {
        // Leaves the result card as it is; only a new Submitted event hides it.
        binding.tvError.text = message
        binding.tvError.isVisible = true
        binding.progress.isVisible = false
        binding.tvStatus.isVisible = false
        binding.btnGenerate.isEnabled = true
    }
}
