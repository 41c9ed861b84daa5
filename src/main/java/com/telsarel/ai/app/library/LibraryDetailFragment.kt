/*
 * Shows the detail page of one library: three tabs, a header built from the ViewModel's library
 * and bucket data, a transition picker, a batch-generate dialog, render progress and export of
 * finished videos to the gallery. onViewCreated wires the pager, the buttons and the chip
 * listener, then collects ViewModel state so that renderLibrary can refresh the header and button
 * states. The generate button opens showGenerateDialog, whose confirm button calls startBatch,
 * which hands a RenderConfig and callback objects to BatchRenderLauncher. showRenderProgressDialog
 * hosts progress and routes download requests to the two export helpers. _binding is only valid
 * between onCreateView and onDestroyView, so every coroutine and callback that can outlive the
 * view checks it before touching views.
 */
package com.telsarel.ai.app.library

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import com.telsarel.ai.app.R
import com.telsarel.ai.app.auth.ui.BindPhoneDialogFragment
import com.telsarel.ai.app.core.auth.PhoneVerifiedGate
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.DialogGenerateBatchBinding
import com.telsarel.ai.app.databinding.FragmentLibraryDetailBinding
import com.telsarel.ai.app.library.data.LibraryEntity
import com.telsarel.ai.app.quota.BatchRenderLauncher
import com.telsarel.ai.app.quota.QuotaRepository
import com.telsarel.ai.app.render.config.RenderConfig
import com.telsarel.ai.app.render.config.SubtitlePosition
import com.telsarel.ai.app.render.config.Template
import com.telsarel.ai.app.render.config.XfadeType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LibraryDetailFragment : Hilt_LibraryDetailFragment() {

    @Inject lateinit var libraryRepository: LibraryRepository
    @Inject lateinit var quotaRepository: QuotaRepository
    @Inject lateinit var batchLauncher: BatchRenderLauncher
    @Inject lateinit var phoneVerifiedGate: PhoneVerifiedGate
    internal val viewModel: LibraryDetailViewModel by viewModels()

    companion object {
        private const val TAG = "LibraryDetailFragment"

        // The id is stored under the "library_id" key, which onViewCreated reads back.
        fun newInstance(libraryId: Long) = LibraryDetailFragment().apply {
            arguments = Bundle().apply { putLong("library_id", libraryId) }
        }
    }


    /**
     * Set in onCreateView and cleared in onDestroyView; async code checks this field directly
     * because the binding getter throws once it is null.
     */
    internal var _binding: FragmentLibraryDetailBinding? = null
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLibraryDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }

        // getLong returns 0 when the key is absent, so the elvis operator only covers a missing
        // arguments bundle; either way the pager receives 0 when no id was passed.
        val libraryId = arguments?.getLong("library_id") ?: 0L

        // ViewPager2 + TabLayout
        val pagerAdapter = LibraryDetailPagerAdapter(this, libraryId)
        // Tab order here must match the labels below: position 0 is shots, 1 is copy, and any
        // other position is BGM.
        binding.pager.adapter = pagerAdapter

        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = when (position) {
                0 -> "分镜头"
                1 -> "文案"
                else -> "BGM"
            }
        }.attach()

        // 底部合成按钮
        binding.fabGenerate.setOnClickListener { showGenerateDialog() }

        // 通知权限
        ensureNotificationPermission()

        // 折叠按钮
        binding.btnCollapseInfo.setOnClickListener { toggleInfoCollapsed() }
        // Reset on every view creation so that the flag matches the freshly inflated, expanded
        // info area.
        infoCollapsed = false

        // 续传上传按钮：切到分镜头 Tab 触发子 Fragment 的 launchPickVideo
        binding.btnContinueUpload.setOnClickListener { launchContinueUpload() }

        // 观察 ViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLibrary restarts each time the view reaches STARTED and is cancelled when the
            // view drops below it, so no UI updates run while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectLibrary()
            }
        }

        // 转场 chip 监听
        // 选中态变更走 LibraryDetailViewModel.updateTransitionType.
        // 异常兜底: 选中态分发中的任何异常都被捕获并记录日志.
        binding.chipGroupTransition.setOnCheckedStateChangeListener { _, checkedIds ->
            checkedIds.firstOrNull()?.let { checkedId ->
                try {
                    // This listener only stays in place until the first call to syncTransitionChip
                    // that gets past its early return, which installs a replacement listener built
                    // on chipIdToTransition.
                    when (checkedId) {
                        R.id.chip_transition_fade -> {
                            Log.i(TAG, "[LibraryDetail] 转场变更: ${XfadeType.FADE}")
                            viewModel.updateTransitionType(XfadeType.FADE.ffmpegValue)
                        }
                        R.id.chip_transition_wipeleft -> {
                            Log.i(TAG, "[LibraryDetail] 转场变更: ${XfadeType.WIPELEFT}")
                            viewModel.updateTransitionType(XfadeType.WIPELEFT.ffmpegValue)
                        }
                        R.id.chip_transition_wiperight -> {
                            Log.i(TAG, "[LibraryDetail] 转场变更: ${XfadeType.WIPERIGHT}")
                            viewModel.updateTransitionType(XfadeType.WIPERIGHT.ffmpegValue)
                        }
                        R.id.chip_transition_none -> {
                            Log.i(TAG, "[LibraryDetail] 转场变更: 无转场")
                            // "none" is the same string transitionToChipId maps back to the
                            // no-transition chip, so a saved choice echoes back to the right chip.
                            viewModel.updateTransitionType("none")
                        }
                    }
                } catch (t: Throwable) {
                    Log.e(TAG, "[LibraryDetail] chip 选中态变更异常 (已吞): ", t)
                }
            }
        }
    }

    /** 转场 chip ID -> XfadeType 映射 (null 表示无转场或未知 chip) */
    private fun chipIdToTransition(checkedId: Int): XfadeType? = when (checkedId) {
        R.id.chip_transition_fade -> XfadeType.FADE
        R.id.chip_transition_wipeleft -> XfadeType.WIPELEFT
        R.id.chip_transition_wiperight -> XfadeType.WIPERIGHT
        // The none chip and unknown ids both give null; callers tell them apart by checking the id
        // against chip_transition_none.
        R.id.chip_transition_none -> null
        else -> null
    }

    /** XfadeType.ffmpegValue -> chip ID 映射 (用于回显选中态) */
    private fun transitionToChipId(transitionType: String?): Int = when (transitionType) {
        "fade" -> R.id.chip_transition_fade
        "wipeleft" -> R.id.chip_transition_wipeleft
        "wiperight" -> R.id.chip_transition_wiperight
        // Any other non-null string falls through to the fade chip, so for example a stored
        // "circleopen" would show as fade.
        null, "none" -> R.id.chip_transition_none
        else -> R.id.chip_transition_fade
    }

    /**
     * 触发"继续上传"流程: 切到分镜头 Tab, 然后调子 Fragment 的 launchPickVideo.
     *
     * 在 childFragmentManager.fragments 中查找 LibraryShotsFragment,
     * 找不到时给用户提示.
     */
    private fun launchContinueUpload() {
        // Jumps to the shots page without animation; if that page was never created, the lookup
        // below finds nothing and the user sees the not-ready warning.
        binding.pager.setCurrentItem(0, false)
        // Pages hosted by a ViewPager2 fragment adapter are added to this fragment's child
        // manager, which is why the search is done there.
        val shotsFragment = childFragmentManager.fragments
            .filterIsInstance<LibraryShotsFragment>()
            .firstOrNull()
        if (shotsFragment == null) {
            Log.w(TAG, "[LibraryDetail] launchContinueUpload: 找不到 LibraryShotsFragment, 放弃")
            FancySnackbar.warning(binding.root, "页面未就绪, 请稍后重试")
            return
        }
        shotsFragment.launchPickVideo()
    }

    /** 渲染库信息到顶部 */
    internal fun renderLibrary(library: LibraryEntity) {
        // Called from state collection, so it can run many times; every branch below sets
        // visibility and enabled state so that no state is left over from a previous status.
        binding.tvName.text = library.name

        // meta 行: N桶 × S秒 · 方向 · 素材总时长 · 成片总时长
        val meta = buildString {
            append("${library.bucketCount} 桶 × ${library.sliceSeconds}秒")
            append(" · ")
            append(if (library.orientation == "LANDSCAPE") "横屏" else "竖屏")

            // 计算素材总时长和成片总时长
            val buckets = viewModel.buckets.value
            // The bucket value is read once when the library is rendered, so the durations only
            // appear when buckets are already loaded at that moment.
            if (buckets.isNotEmpty()) {
                // Source length counts every slice in every bucket, while output length is one
                // slice per bucket; with 3 buckets of sizes 4, 2 and 0 at 5 seconds each this
                // shows 30 seconds of source and 15 seconds of output.
                val totalSec = buckets.sumOf { it.size } * library.sliceSeconds
                val renderSec = library.bucketCount * library.sliceSeconds
                append(" · 素材 ${totalSec} 秒")
                append(" · 成片 ${renderSec} 秒")
            }
        }
        binding.tvMeta.text = meta

        // 状态
        val statusText = when (library.status) {
            "READY" -> "就绪"
            "CREATING" -> "待上传"
            "PROCESSING" -> "切镜中"
            "ERROR" -> "失败"
            else -> library.status
        }
        // Unknown status codes are shown as the raw string.
        binding.tvStatus.text = "状态: $statusText"

        // FAB 按钮状态：READY 可用，其余禁用
        binding.fabGenerate.isEnabled = library.status == "READY"

        // 3 种独立状态下的按钮语义:
        //   - CREATING (待上传) -> 隐藏
        //   - PROCESSING (切镜中) -> 禁用 (等后台切镜完成)
        //   - READY / ERROR -> 允许覆盖上传
        when (library.status) {
            "CREATING" -> {
                // Only visibility is set here, so a disabled state left over from PROCESSING stays
                // in place until another branch runs.
                binding.btnContinueUpload.visibility = android.view.View.GONE
            }
            "PROCESSING" -> {
                binding.btnContinueUpload.visibility = android.view.View.VISIBLE
                binding.btnContinueUpload.isEnabled = false
            }
            else -> {
                binding.btnContinueUpload.visibility = android.view.View.VISIBLE
                binding.btnContinueUpload.isEnabled = true
            }
        }

        // 统一 FAB 样式
        applyFabStyle()
        // 转场 chip: 值变化时回显
        syncTransitionChip(library.transitionType)
    }

    /** 是否折叠视频库信息区 */
    private var infoCollapsed = false

    /** 切换视频库信息区折叠状态 */
    private fun toggleInfoCollapsed() {
        // Only the flag drives the UI; rotating the button by 180 degrees flips its arrow to show
        // the collapsed state.
        infoCollapsed = !infoCollapsed
        binding.infoCollapsible.visibility = if (infoCollapsed) View.GONE else View.VISIBLE
        binding.btnCollapseInfo.rotation = if (infoCollapsed) 180f else 0f
    }

    /** 上次已同步到 chip 的 transitionType (避免重复回显导致反复重置) */
    private var lastSyncedTransition: String? = null

    /**
     * 把 library.transitionType 回显到 transition ChipGroup 的选中态.
     * 与上次同步值相同时跳过; check() 期间暂时移除监听,
     * 避免程序性选中再次触发 updateTransitionType.
     */
    private fun syncTransitionChip(transitionType: String?) {
        // Starts as null, so a library whose transitionType is null on first render returns here
        // and leaves the chip group and the original listener as they were.
        if (transitionType == lastSyncedTransition) return
        lastSyncedTransition = transitionType
        val targetId = transitionToChipId(transitionType)
        // 临时清除监听, 设置后再重新绑定
        binding.chipGroupTransition.setOnCheckedStateChangeListener(null)
        // check() fires the checked-state listener, which is why the listener is cleared first;
        // otherwise echoing the stored value would write it back through updateTransitionType.
        binding.chipGroupTransition.check(targetId)
        binding.chipGroupTransition.setOnCheckedStateChangeListener { _, checkedIds ->
            checkedIds.firstOrNull()?.let { checkedId ->
                val xfadeType = chipIdToTransition(checkedId)
                // Unknown chip ids match neither branch and are ignored.
                when {
                    xfadeType != null -> {
                        Log.i(TAG, "[LibraryDetail] 转场变更: $xfadeType")
                        viewModel.updateTransitionType(xfadeType.ffmpegValue)
                    }
                    checkedId == R.id.chip_transition_none -> {
                        Log.i(TAG, "[LibraryDetail] 转场变更: 无转场")
                        viewModel.updateTransitionType("none")
                    }
                }
            }
        }
    }

    /** 应用 FAB 样式：文字 + 抖音粉色背景 */
    private fun applyFabStyle() {
        binding.fabGenerate.text = getString(R.string.generate_local)
        // The tint replaces the FAB's default background color on every render, not only on first
        // display.
        val bgColor = ContextCompat.getColor(requireContext(), R.color.douyin_pink)
        binding.fabGenerate.backgroundTintList =
            android.content.res.ColorStateList.valueOf(bgColor)
    }

    private fun ensureNotificationPermission() {
        // The POST_NOTIFICATIONS runtime permission only exists from API 33, so older devices skip
        // the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (requireContext().checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * constructed, before it is created, which registerForActivityResult requires; the result is
     * only logged.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            Log.d(TAG, "POST_NOTIFICATIONS granted=$granted")
        }

    /** 本地生成时长超限提示 */
    fun showLocalLimitDialog(actualDurationSec: Int, maxDurationSec: Int) {
        // The string receives the limit, the actual seconds and the whole minutes by integer
        // division, for example 150 seconds gives 2.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.local_limit_title)
            .setMessage(getString(R.string.local_limit_msg, maxDurationSec, actualDurationSec, actualDurationSec / 60))
            .setPositiveButton(R.string.action_got_it, null)
            .show()
    }

    /**
     * 显示批量生成视频对话框：Slider + EditText 双向绑定。
     *
     * Slider 拖动 → EditText 数字同步
     * EditText 输入 → Slider 位置同步
     */
    private fun showGenerateDialog() {
        // Without a loaded library the button does nothing; without buckets the user is told to
        // upload and slice first.
        val library = viewModel.library.value ?: return
        val buckets = viewModel.buckets.value
        if (buckets.isEmpty()) {
            FancySnackbar.warning(binding.root, "请先上传视频并完成切镜")
            return
        }

        val dialogBinding = DialogGenerateBatchBinding.inflate(layoutInflater)
        // The slider and the text field both start at 5, and the initial labels below are computed
        // from that value because setting the value before adding the listener does not run the
        // listener.
        dialogBinding.sliderCount.value = 5f
        dialogBinding.etCountInput.setText("5")

        // 防止循环更新的标志位
        val isUpdating = booleanArrayOf(false)

        // Slider 变化 → 同步 EditText 和总时长
        dialogBinding.sliderCount.addOnChangeListener { _, value, fromUser ->
            val count = value.toInt()
            dialogBinding.tvCountValue.text = "${count} 条"
            // Each video is one slice per bucket; for 5 videos with 3 buckets of 5 seconds this
            // shows 15 seconds each and 75 seconds in total.
            val totalDuration = count * library.bucketCount * library.sliceSeconds
            dialogBinding.tvTotalDuration.text = "每条 ${library.bucketCount * library.sliceSeconds} 秒, 共 ${totalDuration} 秒"
            // 只有用户拖动时才更新 EditText
            if (fromUser && !isUpdating[0]) {
                // setText would trigger afterTextChanged, which would set the slider again; the
                // shared flag makes that watcher return at once.
                isUpdating[0] = true
                dialogBinding.etCountInput.setText(count.toString())
                dialogBinding.etCountInput.setSelection(dialogBinding.etCountInput.text?.length ?: 0)
                isUpdating[0] = false
            }
        }

        // EditText 变化 → 同步 Slider（限制最大20，超出自动修正）
        dialogBinding.etCountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text returns early, so the slider keeps its last value
                // while the user is typing.
                if (isUpdating[0]) return
                val text = s?.toString() ?: return
                val value = text.toIntOrNull() ?: return

                // 限制最大值 20
                val clamped = when {
                    // A value such as 25 is rewritten to "20" with the cursor after both digits,
                    // and the slider moves to 20.
                    value > 20 -> {
                        isUpdating[0] = true
                        dialogBinding.etCountInput.setText("20")
                        dialogBinding.etCountInput.setSelection(2)
                        isUpdating[0] = false
                        20
                    }
                    // A value such as 0 moves the slider to 1, but the text field keeps showing 0.
                    value < 1 -> 1
                    else -> value
                }

                // 设置 Slider 值，由 Slider 监听同步条数与总时长
                isUpdating[0] = true
                // A programmatic change passes fromUser=false to the slider listener, so it
                // updates the labels without writing the text back.
                dialogBinding.sliderCount.value = clamped.toFloat()
                isUpdating[0] = false
            }
        })

        // 初始化显示（设置总时长）
        val initialCount = dialogBinding.sliderCount.value.toInt()
        dialogBinding.tvCountValue.text = "${initialCount} 条"
        val initialTotalDuration = initialCount * library.bucketCount * library.sliceSeconds
        dialogBinding.tvTotalDuration.text = "每条 ${library.bucketCount * library.sliceSeconds} 秒, 共 ${initialTotalDuration} 秒"

        // The confirm button reads the slider at click time, so the count is always the clamped
        // value, not the raw text.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle("生成视频")
            .setView(dialogBinding.root)
            .setNegativeButton("取消", null)
            .setPositiveButton("开始") { _, _ ->
                startBatch(library, buckets, dialogBinding.sliderCount.value.toInt())
            }
            .create()

        // Button views only exist once the dialog is shown, so styling and the initial disabled
        // state are applied here.
        dialog.setOnShowListener {
            // 开始按钮
            val okButton = dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
            okButton?.apply {
                // The start button stays disabled here; loadGenerateQuotaHint is passed the dialog
                // after it is shown.
                isEnabled = false
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_solid_btn)
                backgroundTintList = null
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_white))
                minHeight = 0
                // Converts 40 dp to pixels using the screen density, for example 120 px at density
                // 3.
                height = (40 * resources.displayMetrics.density).toInt()
            }
            // 取消按钮文字样式
            dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE)?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.douyin_pink))
            }
            // 先显示加载中
            dialogBinding.tvQuotaHint.text = "正在加载额度…"
        }

        // Shown before the quota coroutine starts so that the show listener has already set the
        // loading text that the quota result will replace.
        dialog.show()

        // 额度异步加载（对话框已显示，不阻塞）
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed while
            // the dialog is open.
            loadGenerateQuotaHint(dialog, dialogBinding)
        }
    }

    /**
     * 开始批量生成：覆盖分布快照→统计空桶→分发渲染。
     *
     * 委托给 BatchRenderLauncher.startBatch 处理。
     *
     * 存在空桶时用 FancySnackbar 提示"有 N 个分镜桶为空，将自动补重复片段"，直接放行生成。
     */
    private fun startBatch(
        library: LibraryEntity,
        buckets: List<List<String>>,
        count: Int
    ) {
        // 未绑定手机号先拦截
        if (!phoneVerifiedGate.isPhoneVerified()) {
            // Returns without starting anything; the user has to press start again after binding a
            // phone number.
            BindPhoneDialogFragment.show(childFragmentManager)
            return
        }

        // 用当前实际分布覆盖桶计划
        viewModel.overwriteBucketPlan(viewModel.buckets.value)

        // 覆盖后的分布快照，用于统计空桶并交给渲染
        val persistedBuckets = viewModel.buckets.value
        // count() 计算空桶数量，仅用于日志记录和提示用户
        val emptyBucketCount = persistedBuckets.count { it.isEmpty() }

        // 空桶时提示用户（温和提醒，不阻塞生成）
        if (emptyBucketCount > 0) {
            // Empty buckets only trigger a warning; the batch still starts with the same snapshot.
            Log.w(TAG, "库存存在 $emptyBucketCount 个空桶, 生成时将自动补重复片段")
            FancySnackbar.warning(binding.root, "有 $emptyBucketCount 个分镜桶为空，将自动补重复片段")
        }

        // 解析库默认转场: library.transitionType(XfadeType.ffmpegValue) -> 单条 XfadeType.
        val defaultTransition = XfadeType.fromFfmpegValue(library.transitionType)
        // The transition is resolved before the coroutine starts, from the library value passed
        // into this call.
        Log.i(TAG, "[LibraryDetail] 启动批量生成: count=$count transitionType=${library.transitionType}")

        // BGM lookups are suspending, so the config and launch happen inside this coroutine.
        viewLifecycleOwner.lifecycleScope.launch {
            // 在 coroutine 内获取 BGM 信息（异步操作）
            val bgmUrl = viewModel.selectedBgmRef()
            // bgmIsVoice can only be true when a local path exists and the selected id matches a
            // BGM row flagged as TTS; a missing selection or no matching row gives false.
            val bgmPath = viewModel.selectedBgmPath()             // 本地 BGM 路径
            // 有本地 BGM 时，按 selectedBgmId 找到对应行判断是否为 TTS 语音
            val bgmIsVoice = bgmPath != null && (viewModel.selectedBgmId.value?.let { selectedId: String ->
                viewModel.bgms.value.firstOrNull { entity -> entity.id == selectedId }?.isTts == true
            } ?: false)
            Log.i(TAG, "[LibraryDetail] 启动批量生成: count=$count bgmRef=$bgmUrl bgmPath=$bgmPath bgmIsVoice=$bgmIsVoice")

            // 用 library.orientation + library.bucketCount × library.sliceSeconds 构建默认 RenderConfig
            // 转场由 library.transitionType 决定 (解析后存入 config.transitionType).
            val config = RenderConfig(
                template = if (library.orientation == "LANDSCAPE") Template.LANDSCAPE_16_9 else Template.PORTRAIT_9_16,
                bgmVolume = 0.3,
                durationSec = library.bucketCount * library.sliceSeconds,
                voiceVolume = 1.0,
                fps = 30,
                bitrate = "4M",
                enableSubtitle = false,
                subtitlePosition = SubtitlePosition.BOTTOM,
                transitionType = defaultTransition,
            )

            // For library id 42 the output directory is filesDir/libraries/42/renders; the
            // callbacks get this fragment so that they can report shortage, failure and start back
            // to it.
            batchLauncher.startBatch(
                library = library,
                buckets = persistedBuckets,
                count = count,
                config = config,
                outputDir = "${requireContext().filesDir}/libraries/${library.id}/renders",
                scope = viewLifecycleOwner.lifecycleScope,
                onInsufficient = QuotaShortageNotifier(this@LibraryDetailFragment),
                onFailure = StartFailureNotifier(this@LibraryDetailFragment),
                onStarted = BatchStartedHandler(this@LibraryDetailFragment, count),
                bgmPath = bgmPath, bgmIsVoice = bgmIsVoice,
            )
        }
    }
    /**
     * 显示渲染进度对话框。
     *
     * 渲染过程中 FAB 禁用（防止重复渲染），渲染完成后启用。
     */
    internal fun showRenderProgressDialog(batchId: String, totalCount: Int): Boolean {
        // fragment 未附加/binding null → 拒绝显示 Dialog
        if (!isAdded || _binding == null) {
            // Returns false so the caller knows no dialog was opened.
            Log.w(TAG, "showRenderProgressDialog 跳过: fragment 未附加")
            return false
        }
        // 防重复显示：已有进度 Dialog 在显示则跳过
        if (childFragmentManager.findFragmentByTag("RenderProgressDialogFragment") != null) {
            Log.w(TAG, "渲染进度 Dialog 已存在, 跳过")
            // The lookup and the show call below must use the same tag string, or duplicate
            // dialogs would not be detected.
            return false
        }

        val dialogFragment = RenderProgressDialogFragment.newInstance(batchId, totalCount)

        // 设置下载回调
        dialogFragment.onDownload = { outputPath ->
            downloadSingleVideo(outputPath)
        }
        // The second argument is passed on as the all-success callback of downloadAllVideos, so it
        // only runs when every export succeeds.
        dialogFragment.onDownloadAll = { outputPaths, onSelectionComplete ->
            downloadAllVideos(outputPaths, onSelectionComplete)
        }
        // 设置进度回调（渲染完成后启用 FAB）
        dialogFragment.onProgress = { ready, failed, total ->
            if (ready + failed >= total) {
                // Re-enables the button once every item has finished, ready or failed; with a
                // total of 5, 3 ready and 2 failed is enough.
                if (_binding != null) {
                    binding.fabGenerate.isEnabled = true
                }
            }
        }

        // Only exceptions from showing the dialog, disabling the button or launching the watcher
        // reach the catch and turn into a false result.
        try {
            // 显示 Dialog
            dialogFragment.show(childFragmentManager, "RenderProgressDialogFragment")

            // 禁用 FAB（在 Dialog 显示后立即设置）
            binding.fabGenerate.isEnabled = false

            // 启动进度流收集（绑定到父 Fragment 的 viewLifecycleOwner）
            viewLifecycleOwner.lifecycleScope.launch {
                // The watcher is created again each time the view returns to STARTED and is
                // cancelled when it stops.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    RenderProgressWatcher(this@LibraryDetailFragment, batchId, totalCount).watch()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "渲染进度 Dialog 打开失败: ${e.message}", e)
            return false
        }
        return true
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter drops the pager's reference to its page fragments; it has to come
        // before the binding is cleared because the getter throws afterwards.
        binding.pager.adapter = null
        _binding = null
    }

    /**
     * 下载单个视频到相册（WorkLauncher.exportToGalleryByPath）。
     */
    private fun downloadSingleVideo(outputPath: String) {
        Log.i(TAG, "下载: $outputPath")
        viewLifecycleOwner.lifecycleScope.launch {
            // The export runs in the view lifecycle scope, so leaving the page cancels it.
            val result = com.telsarel.ai.app.works.WorkLauncher.exportToGalleryByPath(
                requireContext(), outputPath
            )
            Log.i(TAG, "下载结果: $result")
            // Each of the three result types maps to a snackbar type and text; only the plain
            // Success case shows the file name.
            val (type, message) = when (result) {
                is com.telsarel.ai.app.works.WorkLauncher.Result.SuccessWithPath ->
                    FancySnackbar.Type.SUCCESS to "已保存到相册"
                is com.telsarel.ai.app.works.WorkLauncher.Result.Success ->
                    FancySnackbar.Type.SUCCESS to getString(R.string.work_export_success, result.fileName)
                is com.telsarel.ai.app.works.WorkLauncher.Result.Failure ->
                    FancySnackbar.Type.ERROR to getString(R.string.work_export_failure, result.reason)
            }
            // Fragment View 可能已销毁，回调中需守卫检查
            if (isAdded && _binding != null) {
                // Only the snackbar is skipped when the view is gone; the export result is still
                // logged.
                FancySnackbar.show(binding.root, type, message)
            }
        }
    }

    /**
     * 下载全部视频到相册（逐个串行）。
     */
    private fun downloadAllVideos(outputPaths: List<String>, onAllSuccess: (() -> Unit)? = null) {
        Log.i(TAG, "批量下载: ${outputPaths.size} 条")
        // An empty list returns before any coroutine starts, so the all-success callback is not
        // called.
        if (outputPaths.isEmpty()) return
        // 协程绑定到 viewLifecycleOwner.lifecycleScope
        viewLifecycleOwner.lifecycleScope.launch {
            // 串行逐条导出（带进度 Snackbar）
            var successCount = 0
            var failCount = 0
            val total = outputPaths.size
            // Exports run one at a time, each waiting for the previous one, so the progress text
            // counts up in order, for example "保存中: 2/3".
            for ((index, path) in outputPaths.withIndex()) {
                val result = com.telsarel.ai.app.works.WorkLauncher.exportToGalleryByPath(
                    requireContext(), path
                )
                when (result) {
                    is com.telsarel.ai.app.works.WorkLauncher.Result.SuccessWithPath -> successCount++
                    is com.telsarel.ai.app.works.WorkLauncher.Result.Success -> successCount++
                    is com.telsarel.ai.app.works.WorkLauncher.Result.Failure -> failCount++
                }
                // 每保存一条更新进度（已保存数/总数）
                if (isAdded && _binding != null) {
                    // Each progress snackbar replaces the previous one, so only the latest count
                    // is visible.
                    FancySnackbar.info(
                        binding.root,
                        "保存中: ${index + 1}/$total"
                    )
                }
            }
            // 最终汇总
            if (failCount == 0) {
                // The callback below runs even when the view is already gone; only the snackbar is
                // guarded.
                if (isAdded && _binding != null) {
                    FancySnackbar.success(binding.root, "已保存到相册: ${successCount} 条")
                }
                // 全部保存成功后回调 onAllSuccess
                onAllSuccess?.invoke()
            } else {
                if (isAdded && _binding != null) {
                    // Any single failure leads to this summary, for example 2 succeeded and 1
                    // failed, and the all-success callback is not called.
                    FancySnackbar.warning(
                        binding.root,
                        "下载完成: 成功 ${successCount}条，失败 ${failCount}条"
                    )
                }
            }
        }
    }
}
