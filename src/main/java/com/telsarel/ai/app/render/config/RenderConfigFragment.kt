/*
 * Collects video render settings and launches a foreground render. Material ids, voice id and
 * voice text come from the fragment arguments and go to RenderConfigViewModel, which also receives
 * every chip, switch, slider and BGM dialog choice. While the view is started, the render button's
 * enabled state follows the config's validity. Pressing it resolves material paths through
 * MaterialDao and synthesizes the voice through TtsRepository. It then subscribes to
 * RenderCallbackBus under a fresh task id and starts RenderService with an intent that carries the
 * whole config.
 */
package com.telsarel.ai.app.render.config

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.db.dao.MaterialDao
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentRenderConfigBinding
import com.telsarel.ai.app.library.BgmRepository
import com.telsarel.ai.app.library.BgmTrackUiItem
import com.telsarel.ai.app.library.data.BgmCategory
import com.telsarel.ai.app.library.data.BgmTrackOrigin
import com.telsarel.ai.app.library.data.BgmTrackRef
import com.telsarel.ai.app.render.service.RenderCallbackBus
import com.telsarel.ai.app.render.service.RenderEvent
import com.telsarel.ai.app.render.service.RenderService
import com.telsarel.ai.app.tts.TtsRepository
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * 渲染配置页
 *
 * 功能:
 *   - 模板比例 / 时长 / BGM / 音量 / 画质配置
 *   - [开始渲染] → startForegroundService(RenderService START) → 回调 Bus 订阅结果
 */
@AndroidEntryPoint
class RenderConfigFragment : Hilt_RenderConfigFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so asynchronous callbacks use _binding?.let instead.
     */
    private var _binding: FragmentRenderConfigBinding? = null
    private val binding get() = _binding!!

    private val viewModel: RenderConfigViewModel by viewModels()

    @Inject lateinit var bgmRepository: BgmRepository
    @Inject lateinit var materialDao: MaterialDao
    @Inject lateinit var ttsRepository: TtsRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentRenderConfigBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Missing arguments become an empty list, a null voice id and empty text, and
        // config.isValid() then decides whether rendering may start.
        val materialIds = arguments?.getStringArrayList("material_ids") ?: emptyList()
        val voiceId = arguments?.getString("voice_id")
        val voiceText = arguments?.getString("voice_text") ?: ""

        viewModel.setMaterials(materialIds)
        viewModel.setVoice(voiceId, voiceText)

        setupChips()
        setupSliders()
        setupActions()
        observeViewModel()
    }

    private fun setupChips() {
        // Uses only the first checked id; an empty selection or an unmatched id falls to the else
        // branch, so clearing every chip sets PORTRAIT_9_16.
        binding.chipGroupTemplate.setOnCheckedStateChangeListener { _, checkedIds ->
            val template = when (checkedIds.firstOrNull()) {
                R.id.chip_template_landscape -> Template.LANDSCAPE_16_9
                R.id.chip_template_square -> Template.SQUARE_1_1
                R.id.chip_template_3_4 -> Template.PORTRAIT_3_4
                else -> Template.PORTRAIT_9_16
            }
            viewModel.setTemplate(template)
        }

        // Any checked BGM chip opens the picker; which chip was checked is ignored, because the
        // track is chosen in the dialog.
        binding.chipGroupBgm.setOnCheckedStateChangeListener { _, checkedIds ->
            if (checkedIds.isNotEmpty()) {
                showBgmPickerDialog()
            }
        }

        binding.chipGroupFps.setOnCheckedStateChangeListener { _, checkedIds ->
            val fps = when (checkedIds.firstOrNull()) {
                // Any id other than the 24 and 60 chips, including an empty selection, yields 30
                // fps.
                R.id.chip_fps_24 -> 24
                R.id.chip_fps_60 -> 60
                else -> 30
            }
            viewModel.setFps(fps)
        }

        binding.chipGroupBitrate.setOnCheckedStateChangeListener { _, checkedIds ->
            val bitrate = when (checkedIds.firstOrNull()) {
                // The bitrate goes to the ViewModel as a label string, with "4M" as the fallback.
                R.id.chip_bitrate_2m -> "2M"
                R.id.chip_bitrate_8m -> "8M"
                else -> "4M"
            }
            viewModel.setBitrate(bitrate)
        }

        binding.swSubtitle.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSubtitleEnabled(isChecked)
        }
    }

    private fun setupSliders() {
        binding.sliderDuration.addOnChangeListener { _, value, _ ->
            val sec = value.roundToInt().coerceIn(5, 180)
            binding.tvDurationValue.text = sec.toString()
            viewModel.setDurationSec(sec)
        }

        binding.sliderBgmVolume.addOnChangeListener { _, value, _ ->
            viewModel.setBgmVolume(value.toDouble())
        }

        binding.sliderVoiceVolume.addOnChangeListener { _, value, _ ->
            viewModel.setVoiceVolume(value.toDouble())
        }
    }

    private fun setupActions() {
        binding.btnRender.setOnClickListener {
            // Reads the current config synchronously so an invalid config cannot start a render.
            if (!viewModel.config.value.isValid()) {
                FancySnackbar.warning(binding.root, "请先在工坊里选择素材和配音文案")
                return@setOnClickListener
            }
            // startRenderService suspends, so it runs in the view lifecycle scope. Only
            // ApiBizError is caught here; other exceptions propagate.
            viewLifecycleOwner.lifecycleScope.launch {
                try { startRenderService() } catch (e: ApiBizError) { FancySnackbar.error(binding.root, "配音合成失败: ${e.message}") }
            }
        }
    }

    /**
     * 启动前台渲染服务
     *
     * 1. 生成 taskId
     * 2. RenderCallbackBus 订阅完成/失败/取消 → Snackbar 提示
     * 3. startForegroundService(Intent START, config+taskId)
     * 4. Snackbar 提示已启动
     */
    private suspend fun startRenderService() {
        // The arguments are read again here and not taken from the config; only their pass-through
        // values and the config fields reach the intent.
        val config = viewModel.config.value
        val materialIds = arguments?.getStringArrayList("material_ids") ?: arrayListOf()
        val voiceId = arguments?.getString("voice_id")
        val voiceText = arguments?.getString("voice_text") ?: ""
        // One random id ties this bus subscription to the matching service intent, so each press
        // gets its own events.
        val taskId = UUID.randomUUID().toString()

        // 订阅渲染结果
        RenderCallbackBus.subscribe(taskId) { event ->
            when (event) {
                is RenderEvent.Completed -> {
                    // Posting to the view moves the work onto the main thread. It is skipped if
                    // the view is gone, and the _binding check skips it after onDestroyView.
                    view?.post {
                        _binding?.let { FancySnackbar.success(it.root, "渲染完成: ${event.outputPath} (本地文件已保留)") }
                    }
                }
                is RenderEvent.Failed -> {
                    view?.post {
                        _binding?.let { FancySnackbar.error(it.root, "渲染失败: ${event.errorMessage}") }
                    }
                }
                is RenderEvent.Cancelled -> {
                    view?.post {
                        _binding?.let { FancySnackbar.warning(it.root, "渲染已取消") }
                    }
                }
                else -> {}
            }
        }

        // 启动前台 RenderService
        val intent = Intent(requireContext(), RenderService::class.java).apply {
            action = "com.telsarel.ai.app.render.action.START"
            putExtra("task_id", taskId)
            // The material ids travel as an ArrayList inside a Bundle, separate from the
            // material_paths map.
            val list = ArrayList<String>()
            list.addAll(materialIds)
            val bundle = Bundle()
            bundle.putStringArrayList("material_ids", list)
            putExtras(bundle)
            // 素材 id → 本地路径 (云端 / AI 素材只有地址); 配音按所选音色合成文案
            putExtra("material_paths", HashMap(materialIds.associateWith { materialDao.findById(it)?.run { localPath ?: url }.orEmpty() }))
            // Null when no voice is chosen; otherwise the text is synthesized with
            // config.voiceSpeed and the result's url is sent. A failure here ends the launch
            // before the service starts.
            putExtra("voice_path", voiceId?.let { ttsRepository.preview(voiceText, it, config.voiceSpeed).url })
            putExtra("bgm_path", config.bgmPath)
            putExtra("template", config.template.name)
            putExtra("duration_sec", config.durationSec)
            putExtra("fps", config.fps)
            putExtra("bitrate", config.bitrate)
            putExtra("voice_text", voiceText)
            putExtra("voice_id", voiceId)
            putExtra("bgm_volume", config.bgmVolume)
            putExtra("voice_volume", config.voiceVolume)
            putExtra("enable_subtitle", config.enableSubtitle)
        }

        // On Android 8 and later the started service must call startForeground promptly.
        ContextCompat.startForegroundService(requireContext(), intent)

        // Shown as soon as the service is requested; completion arrives later through the bus
        // subscription.
        FancySnackbar.info(binding.root, "渲染任务已启动 (前台服务通知查看进度)")
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops,
            // so the button only updates while visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.config.collect { config ->
                        // [开始渲染] 按钮状态
                        binding.btnRender.isEnabled = config.isValid()
                    }
                }
            }
        }
    }

    /**
     * 显示 BGM 选择对话框 (库为空时显示前 5 个分类的占位项)
     */
    private fun showBgmPickerDialog() {
        viewLifecycleOwner.lifecycleScope.launch {
            // 从 BGM 库读取本地列表
            val localEntities = bgmRepository.observeByLibrary(0L).firstOrNull() ?: emptyList()
            // 库为空时按分类构建占位项
            val builtinItems = if (localEntities.isNotEmpty()) {
                localEntities.map { BgmTrackUiItem.fromEntity(it) }
            } else {
                // Placeholders cover at most five categories, each with the id "placeholder_" plus
                // its dbValue, zero for both numeric fields, PENDING_DOWNLOAD status and no
                // entity.
                BgmCategory.orderedForUi().take(5).map { c ->
                    BgmTrackUiItem(
                        BgmTrackRef(BgmTrackOrigin.BUILTIN, "placeholder_${c.dbValue}", "${c.displayName} (待上传)", null, c),
                        BgmTrackOrigin.BUILTIN,
                        "${c.displayName} (待上传)",
                        0L,
                        0L,
                        c,
                        BgmTrackUiItem.DownloadStatus.PENDING_DOWNLOAD,
                    )
                }
            }

            val items = builtinItems
            val names = items.map { it.displayName }.toTypedArray()
            val dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle("选择 BGM")
                .setItems(names) { _, which ->
                    val selected = items[which]
                    // Library tracks are selected by entity; placeholders have none, so their ref
                    // is used instead.
                    selected.entity?.let(viewModel::selectBgm) ?: viewModel.setBgmTrack(selected.ref)
                    FancySnackbar.success(binding.root, "已选: ${selected.displayName}")
                }
                .setNegativeButton(R.string.common_cancel, null)
                .create()
            dialog.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; render callbacks that arrive later find a null binding and
        // show nothing.
        _binding = null
    }
}
