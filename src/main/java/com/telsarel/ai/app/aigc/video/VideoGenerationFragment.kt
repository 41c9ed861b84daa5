/*
 * Drives the AI video generation screen. Subject, optional script, aspect ratio, duration and
 * model choice are held in fields and passed to VideoGenerationViewModel.submit, and the view
 * model's flows (models, submitting, polling, progress, status, event) are rendered back into the
 * layout. availableModels, selectedModelId, selectedAspect and durationSec are shared by the model
 * chip, the cost estimate and the submit click, so each change re-runs renderEstimate. A success
 * event stores the first result URL for the copy and play buttons and refreshes the quota balance.
 * View access goes through binding, which is only valid between onCreateView and onDestroyView.
 */
package com.telsarel.ai.app.aigc.video

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.aigc.AigcModel
import com.telsarel.ai.app.aigc.TaskResp
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentVideoGenerationBinding
import com.telsarel.ai.app.quota.ActivationFragment
import com.telsarel.ai.app.quota.QuotaRepository
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * AI 视频生成页
 *
 * 主题/脚本输入, 时长, 画幅, 模型选择, 生成进度与结果卡 (封面 + 复制链接 + 外部播放).
 *
 * 视频文件不下载到本地, 直接使用服务端给的 URL.
 */
@AndroidEntryPoint
class VideoGenerationFragment : Hilt_VideoGenerationFragment() {

    private val viewModel: VideoGenerationViewModel by viewModels()
    private var _binding: FragmentVideoGenerationBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so callbacks that can outlive the
     * view must check _binding first, as onRedeemSuccess does.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var quotaRepository: QuotaRepository

    private var availableModels: List<AigcModel> = emptyList()
    private var lastVideoUrl: String? = null
    private var selectedAspect: String = "9:16"
    /**
     * 0 matches no model unless the loaded list contains that id; until then the chip shows the
     * default label and the estimate shows "-".
     */
    private var selectedModelId: Int = 0
    private var durationSec: Int = 5

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideoGenerationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached before the first render; with the model list still empty,
        // renderEstimate shows "-" here.
        setupAspectChips()
        setupDurationSlider()
        setupActions()
        renderEstimate()
        renderDurationValue(durationSec)

        // 初始数据
        viewModel.loadModels()
        viewLifecycleOwner.lifecycleScope.launch {
            // Uses the cached balance; any failure is swallowed by runCatching and leaves the
            // balance text as the layout set it.
            runCatching { quotaRepository.getBalance(forceRefresh = false) }
                .onSuccess { renderBalance(it.remaining) }
        }

        observeViewModel()
    }

    // ==================== UI 配置 ====================

    private fun setupAspectChips() {
        // ids is empty when no chip is checked, so firstOrNull gives null and the ratio falls back
        // to 9:16.
        binding.chipGroupAspect.setOnCheckedStateChangeListener { _, ids ->
            selectedAspect = when (ids.firstOrNull()) {
                binding.chipAspect169.id -> "16:9"
                binding.chipAspect11.id -> "1:1"
                else -> "9:16"
            }
            renderEstimate()
        }
    }

    private fun setupDurationSlider() {
        binding.sliderDuration.addOnChangeListener { _, value, _ ->
            durationSec = value.toInt()
            renderDurationValue(durationSec)
            renderEstimate()
        }
    }

    private fun renderDurationValue(sec: Int) {
        binding.tvDurationValue.text = "$sec 秒"
    }

    private fun setupActions() {
        binding.btnGenerate.setOnClickListener {
            val subject = binding.etSubject.text?.toString().orEmpty()
            // A blank script is sent as null, while the subject is passed on even when empty.
            val script = binding.etScript.text?.toString()?.takeIf { it.isNotBlank() }
            viewModel.submit(
                subject = subject,
                script = script,
                modelId = selectedModelId,
                ratio = selectedAspect,
                duration = durationSec
            )
        }

        binding.btnCancel.setOnClickListener { viewModel.cancel() }

        binding.btnCopyUrl.setOnClickListener { copyVideoUrl() }

        binding.btnPlay.setOnClickListener { openInBrowser() }

        binding.chipModel.setOnClickListener { showModelPicker() }
    }

    private fun copyVideoUrl() {
        // Does nothing until a success has stored a URL.
        val url = lastVideoUrl ?: return
        val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("AI视频", url))
        FancySnackbar.success(binding.root, "已复制视频链接")
    }

    private fun openInBrowser() {
        val url = lastVideoUrl ?: return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            FancySnackbar.error(binding.root, "未找到浏览器")
        }
    }

    // ==================== 模型选择 ====================

    private fun renderChipModel() {
        val sel = availableModels.firstOrNull { it.id == selectedModelId }
        binding.chipModel.text = if (sel == null) {
            "默认模型"
        } else {
            "${sel.name} · ${sel.priceUnit}"
        }
    }

    private fun showModelPicker() {
        if (availableModels.isEmpty()) {
            FancySnackbar.warning(binding.root, "暂无可用模型, 稍后重试")
            // Asks for a fresh list so a later tap can open the picker.
            viewModel.loadModels(forceRefresh = true)
            return
        }
        val labels = availableModels.map { "${it.name} · ${it.priceUnit}" }
        // indexOfFirst returns -1 when the current id is not in the list, so the first item is
        // shown as checked, but selectedModelId only changes when the user taps an item.
        val checkedIdx = availableModels.indexOfFirst { it.id == selectedModelId }.coerceAtLeast(0)
        AlertDialog.Builder(requireContext())
            .setTitle("选择模型")
            .setSingleChoiceItems(labels.toTypedArray(), checkedIdx) { dialog, which ->
                selectedModelId = availableModels[which].id
                renderChipModel()
                renderEstimate()
                dialog.dismiss()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    // ==================== 估算/额度 ====================

    private fun renderEstimate() {
        val m = availableModels.firstOrNull { it.id == selectedModelId }
        val text = when {
            // Shows the per-second price and the duration side by side without multiplying them,
            // so priceYuan 0.5 and 5 seconds gives "0.5元/秒 × 5秒".
            m == null -> "-"
            else -> "${m.priceYuan}元/秒 × ${durationSec}秒"
        }
        binding.tvEstimate.text = "本次预计消耗: $text"
    }

    private fun renderBalance(remaining: Int) {
        binding.tvBalance.text = "余额: $remaining"
    }

    // ==================== ViewModel 观察 ====================

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors run only while the view is at least STARTED; they are cancelled on stop
            // and relaunched on start, so each flow's current value is rendered again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.models.collect {
                        availableModels = it
                        renderChipModel()
                        renderEstimate()
                    }
                }
                launch {
                    viewModel.submitting.collect {
                        // Generate stays disabled while either a submit or polling is active; this
                        // collector and the polling one both apply the same rule, reading the
                        // other flow's current value.
                        binding.btnGenerate.isEnabled = !it && !viewModel.polling.value
                    }
                }
                launch {
                    viewModel.polling.collect {
                        binding.stagesContainer.visibility =
                            if (it) View.VISIBLE else View.GONE
                        binding.cardResult.visibility =
                            if (!it) binding.cardResult.visibility else View.GONE
                        binding.btnGenerate.isEnabled =
                            !it && !viewModel.submitting.value
                    }
                }
                launch {
                    viewModel.progress.collect {
                        binding.progress.setProgressCompat(it, true)
                    }
                }
                launch {
                    viewModel.status.collect {
                        // The percentage is read only when the status changes, so a progress
                        // update alone leaves this text unchanged until the next status, e.g.
                        // status "rendering" with progress 40 gives "rendering (40%)".
                        binding.tvStatus.text = "$it (${viewModel.progress.value}%)"
                    }
                }
                launch { viewModel.event.collect { event -> handleEvent(event) } }
            }
        }
    }

    private fun handleEvent(event: VideoGenEvent) {
        when (event) {
            is VideoGenEvent.Submitted -> {
                binding.cardResult.visibility = View.GONE
                binding.tvError.visibility = View.GONE
                FancySnackbar.info(binding.root, "已提交, 视频将在后台生成...")
            }
            is VideoGenEvent.SuccessV2 -> {
                renderSuccessV2(event.info)
            }
            is VideoGenEvent.Error -> renderError(event.message)
            is VideoGenEvent.InsufficientCredits -> {
                renderError(event.message)
                // After the error is shown, the activation screen is opened so the user can top up
                // before retrying.
                openRedeem()
            }
        }
    }

    private fun renderSuccessV2(info: TaskResp) {
        // Only the first URL is kept; an empty list leaves it null, which disables copy and play
        // through their early returns.
        lastVideoUrl = info.resultUrls.firstOrNull()
        binding.cardResult.visibility = View.VISIBLE
        binding.stagesContainer.visibility = View.GONE
        binding.tvError.visibility = View.GONE
        // Enabled here directly rather than waiting for the submitting and polling collectors.
        binding.btnGenerate.isEnabled = true

        // 封面直接用视频 URL 加载, 播放交给外部 App
        val url = lastVideoUrl
        if (url == null) {
            binding.tvScript.text = "生成成功但未拿到视频 URL"
        } else {
            binding.tvScript.text = "视频链接已就绪"
            binding.ivThumb.load(url) {
                crossfade(true)
                placeholder(android.R.drawable.ic_menu_gallery)
                error(android.R.drawable.ic_menu_report_image)
            }
        }

        // 余额刷新
        viewLifecycleOwner.lifecycleScope.launch {
            // Forces a refresh so the balance reflects the credits spent on this generation.
            runCatching { quotaRepository.getBalance(forceRefresh = true) }
                .onSuccess { renderBalance(it.remaining) }
        }
    }

    private fun renderError(message: String) {
        binding.tvError.text = message
        binding.tvError.visibility = View.VISIBLE
        // Leaves the result card's visibility untouched, so an earlier result stays visible only
        // if it was still shown.
        binding.stagesContainer.visibility = View.GONE
        binding.btnGenerate.isEnabled = true
    }

    private fun openRedeem() {
        val frag = ActivationFragment.newInstance(
            object : ActivationFragment.OnRedeemSuccessListener {
                override fun onRedeemSuccess(remaining: Int) {
                    // The redeem result can arrive after this fragment's view is gone, and binding
                    // would throw then.
                    _binding ?: return
                    renderBalance(remaining)
                    FancySnackbar.success(binding.root, "兑换成功, 余额 $remaining")
                }
            }
        )
        (requireActivity() as MainActivity)
            .pushSecondaryFragment(frag, "activation_video")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed layout is not kept alive by the fragment.
        _binding = null
    }
}
