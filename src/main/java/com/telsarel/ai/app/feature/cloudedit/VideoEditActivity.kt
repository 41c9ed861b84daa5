/*
 * Drives the cloud-edit screen: it plays the chosen video in a looping preview, builds a set of
 * processing options from presets, a remembered selection or single taps, and hands the final set
 * to a foreground render service. Every selection change is passed through CommandValidator, which
 * may drop conflicting options. applySelection or the preset path then keeps selectedOptions, the
 * grid adapter, MemoStore and the tag strip in step. The isRendering flag is set in doStartRender
 * and cleared when the progress dialog is dismissed, or when onResume or onDestroy find a finished
 * or abandoned run. Window insets are applied through several overlapping paths so both bars clear
 * the system bars in edge-to-edge mode.
 */
package com.telsarel.ai.app.feature.cloudedit

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ActivityVideoEditBinding
import com.telsarel.ai.app.databinding.DialogCloudEditProgressBinding
import com.telsarel.ai.app.databinding.DialogPreviewEffectBinding
import com.telsarel.ai.app.feature.cloudedit.render.CloudEditProgressBus
import com.telsarel.ai.app.feature.cloudedit.render.CommandValidator
import com.telsarel.ai.app.feature.cloudedit.render.PreviewEffectEngine
import com.telsarel.ai.app.feature.cloudedit.render.VideoRenderService
import com.telsarel.ai.app.feature.cloudedit.util.MediaStoreUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.Serializable
import java.util.UUID
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 云剪编辑页: 视频预览、加工选项选择、预设切换与渲染启动。
 */
@AndroidEntryPoint
class VideoEditActivity : Hilt_VideoEditActivity() {

    /**
     * Intent extra keys for this screen. The repick launcher reuses both keys to relaunch the
     * screen with a new video and the same preset.
     */
    companion object {
        const val EXTRA_VIDEO_URI = "extra_video_uri"
        const val EXTRA_PRESET_ID = "extra_preset_id"
    }

    /**
     * Supplies videoUri, the currentPresetId flow, applyPreset (which returns the preset's option
     * set) and updateOptions, which receives each selection made through applySelection.
     */
    internal val viewModel: VideoEditViewModel by viewModels()

    /**
     * Assigned in onCreate before any setup method runs; every helper here reads it, so none of
     * them may be called earlier.
     */
    internal lateinit var binding: ActivityVideoEditBinding

    /** LinkedHashSet 保持用户选项顺序 */
    internal val selectedOptions = LinkedHashSet<ProcessOption>()

    /** 预览缩放比例 (1.0 - 1.4) */
    private var zoomScale = 1.0f

    /**
     * Stays null until setupOptionGrid builds the adapter, and stays null if there are no options.
     * All uses go through ?., so selection updates made before that point (for example the memo
     * restore) do not reach the grid.
     */
    internal var gridAdapterRef: ProcessOptionAdapter? = null

    /** 渲染进度总线（Service → UI） */
    @Inject lateinit var progressBus: CloudEditProgressBus

    /** 当前进度 Dialog 引用（用于 dismiss 防泄漏） */
    private var progressDialog: AlertDialog? = null

    /** 当前渲染任务 id */
    internal var currentRenderId: String? = null

    /**
     *  渲染锁: [doStartRender] 启动时置 true, 进度 Dialog 关闭时复位,
     *  防止渲染进行中重复启动.
     */
    private var isRendering = false

    /**
     * Order matters here: the binding must exist before setup, the preset is applied before the
     * grid is built so the adapter starts with the right selection, and the disabled states are
     * refreshed last, once gridAdapterRef is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 沉浸式
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // With decor fitting turned off, content draws under transparent system bars. The top and
        // bottom bars therefore get their padding from insets further down.
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        binding = ActivityVideoEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.requestApplyInsets(binding.root)

        // A missing extra becomes a blank string. setupVideoPreview then shows an error toast and
        // skips playback, but the rest of the screen is still built.
        val videoUri = intent.getStringExtra(EXTRA_VIDEO_URI) ?: ""
        val initialPresetId = intent.getStringExtra(EXTRA_PRESET_ID)
        android.util.Log.d("CloudEdit", "onCreate presetId=$initialPresetId")
        viewModel.init(videoUri, initialPresetId)

        // 同步应用预设到本地 selectedOptions
        val presetId = initialPresetId ?: "douyin_standard"
        // The toast appears only when the preset plan lists skipped option keys. A key with no
        // matching ProcessOption is shown by its raw key instead of a display name.
        PresetRepository.byId(presetId)?.takeIf { it.skippedOptionKeys.isNotEmpty() }?.let { plan ->
            val names = plan.skippedOptionKeys.mapNotNull { key ->
                ProcessOption.byKey(key)?.displayName ?: key
            }
            showConflictToast("预设已自动调整：${names.joinToString("、")} 与其他选项冲突已自动取消")
        }
        // The preset's option set is validated again before use. If CommandValidator reports a
        // conflict, its resolved set replaces the preset set, so selectedOptions never starts in a
        // conflicting state.
        val presetOptions = viewModel.applyPreset(presetId)
        // 预设自带冲突时以 CommandValidator 的结果为准
        run {
            val result = CommandValidator.validate(presetOptions)
            val resolved = if (result.hasConflict) {
                Log.w("CloudEdit", "onCreate 同步应用预设自带冲突, 已自动消解: " +
                    "removed=${result.autoRemovedOptions.map { it.displayName }}")
                result.resolvedOptions
            } else presetOptions
            // Insertion into the LinkedHashSet keeps the resolved set's iteration order.
            resolved.forEach { selectedOptions.add(it) }
        }
        Log.d("CloudEdit", "after sync apply, selected=${selectedOptions.size}")

        // setupZoomRow restores memoSwitch.isChecked before setupMemoSwitch reads it.
        // setupMemoSwitch may replace the preset selection, and setupOptionGrid then copies
        // whatever selectedOptions holds into the new adapter.
        setupTopBar()
        setupVideoPreview()
        setupZoomRow()
        setupMemoSwitch()
        setupPresetSegment()
        setupOptionGrid()
        setupBottomBar()

        // applySelection inside setupMemoSwitch ran while gridAdapterRef was still null, so the
        // count, tags and disabled states are redrawn here against the final selection.
        observeState()
        updateOptionCount()
        renderSelectedTags()
        refreshDisabledStates(selectedOptions)

        // Android 13+ 请求通知权限
        ensureNotificationPermission()

        // 兜底: 布局后从 rootWindowInsets 补一次底栏 padding
        binding.root.post {
            // Runs after the first layout pass, when root window insets are available. The
            // navigation bar height becomes the bottom bar's bottom padding; negative values are
            // clamped to 0.
            ViewCompat.getRootWindowInsets(binding.root)?.let { wi ->
                val navBottom = wi.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                binding.bottomBar.setPadding(
                    binding.bottomBar.paddingLeft,
                    binding.bottomBar.paddingTop,
                    binding.bottomBar.paddingRight,
                    navBottom.coerceAtLeast(0)
                )
            }
        }
    }

    /**
     * Registered as a property initializer so it exists before the activity starts. The result is
     * only logged, and denial does not block rendering.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        Log.d("CloudEdit", "POST_NOTIFICATIONS granted=$granted")
    }

    /**
     * Cancelled picks and results without data leave this screen as it is. A picked video opens a
     * fresh instance with the same preset extra, and this instance finishes, so the preview and
     * selection are rebuilt from scratch.
     */
    private val repickVideoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val picked = result.data?.data ?: return@registerForActivityResult
        startActivity(Intent(this, VideoEditActivity::class.java)
            .putExtra(EXTRA_VIDEO_URI, picked.toString())
            .putExtra(EXTRA_PRESET_ID, intent.getStringExtra(EXTRA_PRESET_ID))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        finish()
    }

    private fun ensureNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Older versions skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val perm = Manifest.permission.POST_NOTIFICATIONS
            if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch(perm)
            }
        }
    }

    /**
     *  冲突提示 Toast 节流: 距上一条不足 1.5s 的提示直接丢弃.
     */
    private var lastConflictToastAt = 0L

    /**
     * Example: a toast shown at t=10000 ms blocks a second one at 11200 (1200 < 1500), and the
     * next one at 11600 is shown. The 0 start value lets the first toast through.
     */
    private fun showConflictToast(msg: String) {
        val now = System.currentTimeMillis()
        if (now - lastConflictToastAt < 1500) return
        lastConflictToastAt = now
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    // ────────────── 顶部栏 ──────────────

    private fun setupTopBar() {
        // Back only finishes the activity; a render already handed to the service is not stopped
        // here.
        binding.topBack.setOnClickListener { finish() }

        // 根布局收到 inset 时同步顶部栏与底栏的 padding
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            applyInsetsToBars(insets)
            // The insets are returned unconsumed so they keep dispatching to children such as
            // bottomBar, whose own listener below sets the same bottom padding.
            insets
        }
        // Sets only the bottom padding from the navigation bar. It overlaps with
        // applyInsetsToBars, and both write the same value.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomBar) { _, insets ->
            val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.bottomBar.setPadding(
                binding.bottomBar.paddingLeft,
                binding.bottomBar.paddingTop,
                binding.bottomBar.paddingRight,
                nav.coerceAtLeast(0)
            )
            insets
        }

        // 兜底: 直接从 rootWindowInsets 取一次 inset
        binding.root.post {
            // Covers the case where no inset callback has arrived yet by reading the current root
            // insets directly.
            applyInsetsFromRootWindowInsets()

            // 根布局变化时重新应用 inset
            val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                applyInsetsFromRootWindowInsets()
            }
            // The listener is kept in layoutChangeListener so onDestroy can remove it. Each root
            // layout change re-reads the insets.
            binding.root.addOnLayoutChangeListener(layoutListener)
            layoutChangeListener = layoutListener

            // 首次绘制前再应用一次 inset
            binding.root.viewTreeObserver.addOnPreDrawListener(
                object : android.view.ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // One-shot listener: it removes itself before applying, so it runs only
                        // before the first draw after registration. Returning true lets that draw
                        // proceed.
                        binding.root.viewTreeObserver.removeOnPreDrawListener(this)
                        applyInsetsFromRootWindowInsets()
                        return true
                    }
                }
            )
        }
    }

    /** 上一次注册的 onLayoutChangeListener 引用，用于在 [onDestroy] 中 remove 防泄漏 */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    /**
     *  兜底: 直接从 root 的 rootWindowInsets 取状态栏/导航栏 inset, 应用到顶部栏和底栏的 padding.
     */
    internal fun applyInsetsFromRootWindowInsets() {
        // getRootWindowInsets returns null while the view is detached; in that case nothing
        // changes.
        val wi = ViewCompat.getRootWindowInsets(binding.root) ?: return
        val systemTop = resolveStatusTop(wi)
        val navBottom = wi.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Uses the same max(status bar, cutout, 24dp) rule as applyInsetsToBars so the callback
        // path and the fallback path agree.
        val targetTop = systemTop
        val bottom = navBottom.coerceAtLeast(0)
        // 仅当值变化时才重设 padding, 避免布局监听里反复触发
        if (binding.toolbarContainer.paddingTop != targetTop) {
            binding.toolbarContainer.setPadding(
                binding.toolbarContainer.paddingLeft,
                targetTop,
                binding.toolbarContainer.paddingRight,
                binding.toolbarContainer.paddingBottom
            )
        }
        // setPadding requests a new layout, which fires the layout listener that calls this
        // method. The equality checks end that loop once the padding matches.
        if (binding.bottomBar.paddingBottom != bottom) {
            binding.bottomBar.setPadding(
                binding.bottomBar.paddingLeft,
                binding.bottomBar.paddingTop,
                binding.bottomBar.paddingRight,
                bottom
            )
        }
    }

    /**
     *  inset 回调中使用: 顶部栏取状态栏/刘海/最小 24dp 中的最大值, 底栏取导航栏高度.
     */
    private fun applyInsetsToBars(insets: WindowInsetsCompat) {
        // Example: at density 3.0 the 24dp floor is 72px, so a 63px status bar with no cutout
        // still gives a 72px top padding, while a 110px cutout wins over both.
        val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // 刘海屏 cutout inset 也参与计算
        val cutoutTop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            insets.getInsets(WindowInsetsCompat.Type.displayCutout()).top
        } else 0
        val density = resources.displayMetrics
        val minContentTopPx = (density.density * 24f).toInt()
        val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom.coerceAtLeast(0)
        // The 24dp floor keeps the toolbar off the very top edge even when the reported status
        // inset is 0.
        val statusTop = maxOf(statusBarTop, cutoutTop, minContentTopPx)
        binding.toolbarContainer.setPadding(
            binding.toolbarContainer.paddingLeft,
            statusTop,
            binding.toolbarContainer.paddingRight,
            binding.toolbarContainer.paddingBottom
        )
        binding.bottomBar.setPadding(
            binding.bottomBar.paddingLeft,
            binding.bottomBar.paddingTop,
            binding.bottomBar.paddingRight,
            navBottom
        )
    }

    /**
     *  顶部 inset: 状态栏、刘海 (API 28+) 与最小 24dp 中的最大值.
     */
    private fun resolveStatusTop(wi: WindowInsetsCompat): Int {
        // Returns the top padding for the fallback path, using the same rule as applyInsetsToBars:
        // the largest of the status bar inset, the cutout inset (API 28+, otherwise 0) and 24dp in
        // pixels.
        val statusBarTop = wi.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val cutoutTop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            wi.getInsets(WindowInsetsCompat.Type.displayCutout()).top
        } else 0
        val minContentTopPx = (resources.displayMetrics.density * 24f).toInt()
        return maxOf(statusBarTop, cutoutTop, minContentTopPx)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun applyInsetsToBars(@Suppress("UNUSED_PARAMETER") v: View, insets: WindowInsetsCompat) {
        val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        binding.toolbarContainer.setPadding(
            binding.toolbarContainer.paddingLeft,
            statusBarTop,
            binding.toolbarContainer.paddingRight,
            binding.toolbarContainer.paddingBottom
        )
        binding.bottomBar.setPadding(
            binding.bottomBar.paddingLeft,
            binding.bottomBar.paddingTop,
            binding.bottomBar.paddingRight,
            navBottom
        )
    }

    // ────────────── 视频预览 ──────────────

    private fun setupVideoPreview() {
        // A blank URI stops setup after a toast, so no player listeners are installed.
        val uri = Uri.parse(viewModel.videoUri)
        if (viewModel.videoUri.isBlank() || uri == Uri.EMPTY) {
            Toast.makeText(this, "视频源无效, 请重新选择视频", Toast.LENGTH_LONG).show()
            return
        }

        Log.d("VideoEdit", "setupVideoPreview: videoUri=${viewModel.videoUri}")

        // 持久化 URI 读权限
        try {
            // Throws SecurityException when the grant is not persistable. That case is caught and
            // logged, and playback continues with whatever temporary grant the intent carried.
            contentResolver.takePersistableUriPermission(uri,
                android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
            Log.d("VideoEdit", "已 takePersistableUriPermission: $uri")
        } catch (e: SecurityException) {
            Log.w("VideoEdit", "takePersistableUriPermission 失败: ${e.message}")
        }

        // 播放出错时检查视频源是否还能打开
        binding.videoPreview.setOnErrorListener { _, what, extra ->
            Log.e("VideoEdit", "VideoView onError what=$what extra=$extra uri=$uri")
            // The source counts as valid only if a stream actually opens. A null stream or any
            // exception marks it invalid, and only that case offers the video picker.
            val valid = try {
                contentResolver.openInputStream(uri)?.use { true } ?: false
            } catch (e: Exception) {
                false
            }
            // An invalid source asks the user to pick again. Otherwise the player error code is
            // shown and a retry is suggested.
            val msg = when {
                !valid -> "视频源已失效, 请重新选择视频"
                else -> "视频加载失败 (code=$what), 请重试"
            }
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
            // 提供 "重新选择" 入口
            if (!valid) {
                // If no app handles ACTION_PICK, the failure is logged. A picked video reopens
                // this screen with the new URI.
                try {
                    // ACTION_PICK on the external video collection. The result goes to
                    // repickVideoLauncher, which relaunches this screen with the new video.
                    val intent = android.content.Intent(android.content.Intent.ACTION_PICK,
                        android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                        .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    repickVideoLauncher.launch(intent)
                } catch (e: Exception) {
                    Log.w("VideoEdit", "打开视频选择器失败: ${e.message}")
                }
            }
            // Returning true marks the error as handled, so VideoView does not show its own error
            // dialog.
            true
        }

        binding.videoPreview.setVideoURI(uri)
        Log.d("VideoEdit", "setVideoURI done, videoUri=${viewModel.videoUri}")
        binding.videoPreview.setOnPreparedListener { mp ->
            Log.d("VideoEdit", "onPrepared called")
            // Looping keeps the preview playing continuously while options are chosen.
            mp.isLooping = true
            mp.start()
            Log.d("VideoEdit", "mp.start() called")
        }
        // 记录播放信息事件
        binding.videoPreview.setOnInfoListener { _, what, extra ->
            Log.d("VideoEdit", "onInfo what=$what extra=$extra")
            // Returning false leaves info events to the player's default handling; they are only
            // logged here.
            false
        }
    }

    // ────────────── 缩放 ──────────────

    private fun setupZoomRow() {
        // Each tap changes the scale by 0.1 and clamps it to [1.0, 1.4]. Example: four taps on
        // zoomIn from 1.0 reach the 1.4 cap (float drift is absorbed by coerceAtMost), and a fifth
        // tap stays at 1.4.
        binding.zoomOut.setOnClickListener { zoomScale = (zoomScale - 0.1f).coerceAtLeast(1.0f); applyZoom() }
        binding.zoomIn.setOnClickListener { zoomScale = (zoomScale + 0.1f).coerceAtMost(1.4f); applyZoom() }
        // Restored here, before setupMemoSwitch registers its listener, so setting the saved state
        // does not trigger a save.
        binding.memoSwitch.isChecked = MemoStore.isEnabled(this)
    }

    private fun applyZoom() {
        // Only scales the preview view. The same zoomScale is sent to the render service in
        // doStartRender.
        binding.videoPreview.scaleX = zoomScale
        binding.videoPreview.scaleY = zoomScale
    }

    // ────────────── 记住方案开关 ──────────────

    private fun setupMemoSwitch() {
        // 开关已开启时恢复记住的方案
        if (binding.memoSwitch.isChecked) applySelection(MemoStore.load(this).mapNotNull { ProcessOption.byKey(it) }.toSet())
        // Turning the switch on stores the current selection keys. Turning it off only records the
        // disabled flag and leaves the saved keys in place for a later re-enable.
        binding.memoSwitch.setOnCheckedChangeListener { _, checked ->
            MemoStore.setEnabled(this, checked)
            if (checked) MemoStore.save(this, selectedOptions.map { it.key }.toSet())
        }
    }

    // ────────────── 预设 ──────────────

    private fun setupPresetSegment() {
        // A null preset id falls back to the default preset id, the same default onCreate uses.
        renderPresetSegment(viewModel.currentPresetId.value ?: "douyin_standard")
        binding.presetStandard.setOnClickListener { applyPresetAndRefresh("douyin_standard") }
        binding.presetDeep.setOnClickListener { applyPresetAndRefresh("douyin_deep") }
    }

    /**
     *  应用预设并刷新界面.
     *  预设自带冲突时由 CommandValidator 移除冲突项, 并用 Toast 提示被取消的选项.
     */
    private fun applyPresetAndRefresh(presetId: String) {
        // The preset is applied in the ViewModel first, then the returned set is validated. The
        // resolved set is what the UI and MemoStore receive.
        val newSelected = viewModel.applyPreset(presetId)
        // 预设自带冲突时以 CommandValidator 的结果为准
        val finalSelected = run {
            val result = CommandValidator.validate(newSelected)
            if (result.hasConflict) {
                Log.w("CloudEdit", "applyPresetAndRefresh 预设自带冲突, 已自动消解: " +
                    "removed=${result.autoRemovedOptions.map { it.displayName }}")
                if (result.autoRemovedOptions.isNotEmpty()) {
                    showConflictToast("已自动取消冲突项: ${result.autoRemovedOptions.joinToString("、") { opt -> opt.displayName }}")
                }
                result.resolvedOptions
            } else newSelected
        }
        Log.d("CloudEdit", "applyPreset $presetId newSelected=${finalSelected.size}")
        // Replaces the selection wholesale instead of merging, so options chosen before the preset
        // switch are dropped.
        selectedOptions.clear()
        selectedOptions.addAll(finalSelected)
        // No-op when the grid was never built (gridAdapterRef is null).
        gridAdapterRef?.setSelectedBulk(finalSelected)
        Log.d("CloudEdit", "after adapter notify, selectedOptions=${selectedOptions.size}")
        renderPresetSegment(presetId)
        updateOptionCount()
        // The remembered selection follows preset switches while the memo switch is on.
        if (binding.memoSwitch.isChecked) MemoStore.save(this, finalSelected.map { it.key }.toSet())
        renderSelectedTags()
        refreshDisabledStates(finalSelected)
    }

    private fun renderPresetSegment(activePresetId: String) {
        // Only the default preset id counts as standard; any other id highlights the deep segment.
        val isStandard = activePresetId == "douyin_standard"
        renderSegmentThumb(binding.presetStandard, isStandard)
        renderSegmentThumb(binding.presetDeep, !isStandard)
    }

    private fun renderSegmentThumb(view: TextView, active: Boolean) {
        // The active segment gets the thumb background and white text; the inactive one turns
        // transparent with secondary text.
        view.setBackgroundResource(if (active) R.drawable.bg_preset_segment_thumb else android.R.color.transparent)
        view.setTextColor(
            if (active) getColor(R.color.white) else getColor(R.color.text_secondary)
        )
    }

    // ────────────── 加载选项 ──────────────

    private fun setupOptionGrid() {
        // 点已选计数打开效果预览
        binding.optionCount.setOnClickListener { showPreviewEffectDialog() }
        // Options are flattened in category order. With no options the method returns early,
        // leaving gridAdapterRef null and the grid in its layout-defined visibility.
        val items = ProcessOption.groupedByCategory().values.flatten()
        if (items.isEmpty()) return

        val adapter = ProcessOptionAdapter { option -> onOptionClicked(option) }
        // In a horizontal GridLayoutManager the span count is the number of rows, so options fill
        // two rows that scroll sideways.
        binding.optionRecyclerGrid.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)
        binding.optionRecyclerGrid.adapter = adapter
        adapter.submitList(items)
        // Copies the current selection, which may come from the preset or the memo restore, into
        // the new adapter.
        adapter.setSelectedBulk(selectedOptions)
        // Published only after the list and selection are set, so later bulk updates target a
        // filled adapter.
        gridAdapterRef = adapter
        binding.optionRecyclerGrid.visibility = View.VISIBLE
    }

    /**
     *  点击选项:
     *  - 已选中: 直接取消
     *  - 未选中: 检查 12 项上限, 再经 CommandValidator 校验后应用
     *  - 自动取消与冲突警告合并为一条 Toast
     */
    private fun onOptionClicked(option: ProcessOption) {
        // Deselecting skips validation and the limit check, because removing an option is always
        // accepted here.
        if (option in selectedOptions) {
            applySelection(selectedOptions - option)
            return
        }

        // The limit is checked before adding, so a selection already at MAX_OPTIONS rejects any
        // new option without calling the validator.
        if (selectedOptions.size >= CommandValidator.MAX_OPTIONS) {
            Toast.makeText(this, "已达 12 项上限, 请先取消其他选项", Toast.LENGTH_SHORT).show()
            return
        }

        // 对候选集合做 CommandValidator 校验
        val candidate = selectedOptions + option
        // The validator may remove other options, or the clicked one itself. Its resolved set, not
        // the candidate, is what gets applied.
        val validate = CommandValidator.validate(candidate)
        val tips = mutableListOf<String>()
        if (validate.autoRemovedOptions.isNotEmpty()) {
            val removedNames = validate.autoRemovedOptions.joinToString("、") { it.displayName }
            tips.add("已自动取消: $removedNames")
        }
        // Only the first warning pair produces a message; any further warnings are ignored.
        validate.warnings.firstOrNull()?.let { (a, b) ->
            // 按首个警告对生成简短提示
            val msg = when (a) {
                // The message is chosen by the pair's first option, with some second options
                // giving a more specific text. Pairs not listed fall back to a generic "A with B"
                // message.
                ProcessOption.BRIGHTNESS_UP, ProcessOption.CONTRAST_UP,
                ProcessOption.SATURATION_UP, ProcessOption.COLOR_TEMP ->
                    "调色类叠加过多, 画面可能过饱和"
                ProcessOption.INTERFERENCE_L1, ProcessOption.INTERFERENCE_L2, ProcessOption.INTERFERENCE_L3 ->
                    if (b == ProcessOption.AUTO_FRAME) "干扰叠加抽帧, 劣质感明显"
                    else "${a.displayName} 与 ${b.displayName} 同时启用效果可能不理想"
                ProcessOption.EDGE_BLEND ->
                    if (b == ProcessOption.AUTO_TRIM) "淡入会被掐头去掉, 建议二选一"
                    else "${a.displayName} 与 ${b.displayName} 同时启用效果可能不理想"
                ProcessOption.HIGH_QUALITY ->
                    if (b == ProcessOption.SATURATION_UP) "高画质+饱和度会显著增加输出文件体积"
                    else "${a.displayName} 与 ${b.displayName} 同时启用效果可能不理想"
                else -> "${a.displayName} 与 ${b.displayName} 同时启用效果可能不理想"
            }
            tips.add(msg)
        }
        if (tips.isNotEmpty()) {
            // Removal notices and the warning are joined into one toast so the throttle does not
            // swallow one of them.
            showConflictToast(tips.joinToString("；"))
        }
        // Applied even when nothing was removed, so a plain addition also runs through the full
        // sync.
        applySelection(validate.resolvedOptions)
    }

    /**
     *  统一应用新的选择: 同步 adapter、ViewModel、MemoStore 与界面.
     */
    private fun applySelection(newSelected: Set<ProcessOption>) {
        // Single sync point for taps and memo restore: local set, grid, ViewModel, MemoStore (only
        // while the switch is on), count, tags and disabled states.
        selectedOptions.clear()
        selectedOptions.addAll(newSelected)
        gridAdapterRef?.setSelectedBulk(newSelected)
        viewModel.updateOptions(newSelected)
        if (binding.memoSwitch.isChecked) MemoStore.save(this, newSelected.map { it.key }.toSet())
        updateOptionCount()
        renderSelectedTags()
        refreshDisabledStates(newSelected)
    }

    /**
     *  对每个未选中的选项试加入当前选择, 若会被 CommandValidator 自动移除则置灰.
     */
    private fun refreshDisabledStates(selected: Set<ProcessOption>) {
        // Each unselected option is tested alone against the current selection. Example: if adding
        // Y makes the validator remove Y itself, Y is greyed out; if the validator would remove an
        // already selected X instead, Y stays enabled and tapping it replaces X. This costs one
        // validation per unselected option on every refresh.
        val disabled = mutableSetOf<ProcessOption>()
        for (opt in ProcessOption.values()) {
            if (opt in selected) continue
            val candidate = selected + opt
            val removed = CommandValidator.validate(candidate).autoRemovedOptions
            // 加入后会被自动移除的选项置灰
            if (opt in removed) disabled.add(opt)
        }
        gridAdapterRef?.setDisabled(disabled)
    }

    internal fun updateOptionCount() {
        // Shows the selected count against CommandValidator.MAX_OPTIONS using the format string
        // resource.
        binding.optionCount.text = getString(R.string.edit_option_count_format, selectedOptions.size, CommandValidator.MAX_OPTIONS)
    }

    /**
     *  已选标签流: 按类别排序, 同类别内保持枚举顺序.
     */
    internal fun renderSelectedTags() {
        // Rebuilds every chip from scratch on each call, so callers need no diff logic.
        val container = binding.selectedTagsContainer
        container.removeAllViews()

        // sortedBy is stable, so options within one category keep their enum order. Selection
        // order in the LinkedHashSet does not affect the chips.
        val ordered = ProcessOption.values()
            .filter { it in selectedOptions }
            .sortedBy { it.category.ordinal }

        for (opt in ordered) {
            val chip = TextView(this).apply {
                text = opt.displayName
                textSize = 12f
                setTextColor(getColor(R.color.warm_text_1))
                setBackgroundResource(R.drawable.bg_selected_tag_chip)
                // Dimensions are given in dp and converted to pixels. Example: at density 3.0, the
                // 10dp horizontal padding becomes 30px and the 6dp end margin becomes 18px.
                val h = (10 * resources.displayMetrics.density).toInt()
                val v = (4 * resources.displayMetrics.density).toInt()
                setPadding(h, v, h, v)
                val m = (6 * resources.displayMetrics.density).toInt()
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { marginEnd = m }
            }
            container.addView(chip)
        }

        // 无已选项时隐藏标签流
        binding.selectedTagsScroll.visibility = if (ordered.isEmpty()) View.GONE else View.VISIBLE
    }

    // ────────────── 效果预览 ──────────────

    /**
     *  效果预览弹窗: 后台生成 2x2 预览帧, 并按类别列出已应用的选项.
     */
    private fun showPreviewEffectDialog() {
        // The dialog is shown first, then filled in. With an empty selection only the
        // empty-summary text is set and no background work starts.
        val dialogBinding = DialogPreviewEffectBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(this)
            .setView(dialogBinding.root)
            .setCancelable(true)
            .setNegativeButton(R.string.cloud_edit_progress_close, null)
            .create()
        dialog.show()
        if (selectedOptions.isEmpty()) {
            dialogBinding.tvAppliedSummary.text = getString(R.string.preview_effect_empty)
            return
        }
        val videoUri = viewModel.videoUri
        // Snapshot copy so taps made while the preview renders do not change the frames or the
        // listed options.
        val optionsSnapshot = selectedOptions.toSet()
        dialogBinding.tvAppliedSummary.text =
            getString(R.string.preview_effect_applied_summary, optionsSnapshot.size)
        dialogBinding.tvDialogHint.text = getString(R.string.preview_effect_dialog_hint, optionsSnapshot.size)
        dialogBinding.ivPreview.setImageDrawable(null)
        // A new single-thread executor is created for each dialog opening and shut down in finally
        // once its one task ends, whether it succeeds or throws.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            try {
                val bitmap = PreviewEffectEngine.previewFrames2x2(this, videoUri, optionsSnapshot)
                // Bitmap work stays on the executor thread, and only view updates are posted to
                // the UI thread. A null bitmap shows the unavailable layout instead.
                runOnUiThread {
                    if (bitmap != null) {
                        dialogBinding.ivPreview.setImageBitmap(bitmap)
                        dialogBinding.layoutPreviewUnavailable.visibility = View.GONE
                    } else {
                        dialogBinding.ivPreview.setImageDrawable(null)
                        dialogBinding.layoutPreviewUnavailable.visibility = View.VISIBLE
                    }
                }
                // Called from the executor thread; renderAppliedOptions posts its own work to the
                // UI thread.
                renderAppliedOptions(dialogBinding.containerApplied, optionsSnapshot)
            } finally {
                executor.shutdown()
            }
        }
    }

    /** 按类别列出已应用的选项; 含声音/背景类时追加说明 */
    private fun renderAppliedOptions(container: LinearLayout, options: Set<ProcessOption>) {
        // Wrapped in runOnUiThread because the caller is a background thread.
        runOnUiThread {
            container.removeAllViews()
            // groupBy keeps the order in which categories first appear while iterating the set,
            // and one text line is added per category.
            for ((category, list) in options.groupBy { it.category }) {
                val section = TextView(this).apply {
                    text = getString(
                        R.string.preview_effect_section_format,
                        category.displayName,
                        list.joinToString("、") { it.displayName }
                    )
                    textSize = 11f
                    setTextColor(getColor(R.color.text_secondary))
                    val p = (4 * resources.displayMetrics.density).toInt()
                    setPadding(0, p, 0, p)
                }
                container.addView(section)
            }
            // Matched against the categories' display labels. The note is added once, however many
            // matching options there are.
            if (options.any { it.category.displayName in listOf("声音", "背景") }) {
                val note = TextView(this).apply {
                    text = getString(R.string.preview_effect_audio_note)
                    textSize = 10f
                    setTextColor(getColor(R.color.text_tertiary))
                    val p = (4 * resources.displayMetrics.density).toInt()
                    setPadding(0, p, 0, p)
                }
                container.addView(note)
            }
        }
    }

    // ────────────── 底部栏 ──────────────

    private fun setupBottomBar() {
        // The isRendering check is repeated in startRender and doStartRender, so any entry point
        // hit during a render only shows a toast or logs.
        binding.bottomMakeVideo.setOnClickListener {
            Log.i("CloudEdit", "bottomMakeVideo clicked: isRendering=$isRendering, selectedOptions.size=${selectedOptions.size}")
            if (isRendering) {
                Toast.makeText(this, "正在渲染中，请稍候…", Toast.LENGTH_SHORT).show()
                Log.d("CloudEdit", "忽略重复点击 (isRendering=true)")
                return@setOnClickListener
            }
            startRender()
        }
        // Opens the crop screen without passing the current video or selection.
        binding.bottomCrop.setOnClickListener {
            startActivity(Intent(this, CropActivity::class.java))
        }
        binding.bottomRandomBg.setOnClickListener {
            Toast.makeText(this, "随机背景 (P1 占位, P2 接入拆解库)", Toast.LENGTH_SHORT).show()
        }
        binding.bottomChooseBg.setOnClickListener {
            Toast.makeText(this, "选择背景 (P1 占位, P2 接入选图)", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     *  启动渲染前再用 CommandValidator 校验一次, 冲突项自动移除.
     */
    private fun startRender() {
        // Clicks get a toast here; the later check in doStartRender only logs.
        if (isRendering) {
            Log.d("CloudEdit", "startRender 重复进入, 已拦截")
            Toast.makeText(this, "正在渲染中，请稍候…", Toast.LENGTH_SHORT).show()
            return
        }
        // An empty selection is rejected here, so doStartRender receives an empty set only if
        // validation resolves everything away.
        if (selectedOptions.isEmpty()) {
            Toast.makeText(this, "请先选择加工手段", Toast.LENGTH_SHORT).show()
            return
        }
        // Validated once more before rendering. When a conflict exists, the resolved set is
        // rendered, but selectedOptions itself is left unchanged.
        val validate = CommandValidator.validate(selectedOptions)
        if (validate.hasConflict) {
            Log.w("CloudEdit", "startRender 检测到冲突, 已自动消解: " +
                "removed=${validate.autoRemovedOptions.map { it.displayName }}")
            if (validate.autoRemovedOptions.isNotEmpty()) {
                showConflictToast("已自动取消冲突项: ${validate.autoRemovedOptions.joinToString("、") { it.displayName }}")
            }
        }

        // 有冲突时使用消解后的选项
        val finalOptions = if (validate.hasConflict) validate.resolvedOptions else selectedOptions

        // Passes either the original selection or the validator's resolved set.
        doStartRender(finalOptions)
    }

    /**
     *  启动渲染: 加渲染锁, 弹出进度 Dialog, 再把选项交给前台渲染服务.
     */
    private fun doStartRender(options: Set<ProcessOption>) {
        if (isRendering) {
            Log.w("CloudEdit", "doStartRender 重复进入, 已拦截")
            return
        }
        // An empty option set is rejected only when there is no zoom. The 0.001 margin absorbs
        // float drift from the 0.1 steps, so a scale that returned to 1.0 still counts as no zoom.
        if (options.isEmpty() && zoomScale <= 1.001f) {
            Log.w("CloudEdit", "doStartRender options 为空, 拒绝启动渲染")
            Toast.makeText(this, "请先选择加工手段", Toast.LENGTH_SHORT).show()
            return
        }
        // Set before the coroutine starts, so a second tap during the IO work below is already
        // rejected.
        isRendering = true

        // A content URI may be copied whole into the cache, so that runs off the main thread.
        lifecycleScope.launch {
            // Resolving a content URI may copy the whole video, so it runs on the IO dispatcher.
            val inputPath = withContext(Dispatchers.IO) { resolveInputFilePath(viewModel.videoUri) }

            // 输出文件名带时间戳与 UUID 前 6 位
            val outputName = UUID.randomUUID().toString().take(6)
            // The output goes to the app-specific external files directory, named with the current
            // time plus the UUID fragment.
            val outputPath = "${getExternalFilesDir(null)}/cloud_edit_${System.currentTimeMillis()}_${outputName}.mp4"

            // 启动前重置进度总线, 避免旧状态残留到新 Dialog
            progressBus.reset()
            // 先推送一个占位的运行中状态
            val pendingTaskId = "pending-${System.currentTimeMillis()}"
            // showProgressDialog resets the bus again before it starts collecting. The placeholder
            // running state with progress 0 is pushed afterwards, so the dialog shows a running
            // state before the service reports anything.
            showProgressDialog(inputPath = inputPath, outputPath = outputPath, options = options)
            progressBus.pushRunning(pendingTaskId, 0)

            Log.i("CloudEdit", "doStartRender 启动: inputPath=$inputPath, outputPath=$outputPath, options.size=${options.size}")
            // 启动前台渲染服务
            startForegroundService(Intent(this@VideoEditActivity, VideoRenderService::class.java).apply {
                // The service receives paths rather than URIs, so the input must already be
                // resolved to a file path (or the raw string if that failed).
                putExtra("extra_input", inputPath)
                putExtra("extra_output", outputPath)
                // The option set is turned into an array and cast to Serializable for the extra;
                // enum arrays are serializable.
                putExtra("extra_options", options.toTypedArray() as Serializable)
                putExtra("extra_zoom_scale", zoomScale)
            })
        }
    }

    /**
     *  把 videoUri 解析为本地文件路径:
     *  content:// 先查 _data 列, 不可用时复制到 cache; 都失败则原样返回.
     */
    private fun resolveInputFilePath(uri: String): String {
        if (uri.isBlank()) return uri
        if (!uri.startsWith("content://")) return uri.removePrefix("file://")

        val contentUri = Uri.parse(uri)
        try {
            // The path from the DATA column is used only if it is non-blank and the file exists
            // there. Any failure falls through to the cache copy.
            contentResolver.query(contentUri, arrayOf(MediaStore.Video.Media.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val idx = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                    if (idx >= 0) {
                        val raw = cursor.getString(idx)
                        if (!raw.isNullOrBlank() && File(raw).exists()) {
                            Log.d("CloudEdit", "content URI → 真实路径: $raw")
                            return raw
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            Log.w("CloudEdit", "查 _data 列失败: ${e.message}")
        }
        // 兜底: 复制到 cache 再取路径
        return try {
            // The timestamped name keeps copies from different runs from overwriting each other;
            // the copy runs through both streams, which are closed by use.
            val cacheFile = File(cacheDir, "input_${System.currentTimeMillis()}.mp4")
            contentResolver.openInputStream(contentUri)?.use { input ->
                cacheFile.outputStream().use { output -> input.copyTo(output) }
            }
            Log.d("CloudEdit", "content URI 复制到 cache: ${cacheFile.absolutePath}")
            cacheFile.absolutePath
        } catch (e: Throwable) {
            Log.e("CloudEdit", "resolveInputFilePath 失败: ${e.message}")
            // The last fallback returns the original URI string, so the service then receives a
            // content URI instead of a path.
            uri  // 最后兜底返回原 URI 字符串
        }
    }

    /**
     *  渲染进度弹窗, 在 STARTED 期间收集进度总线的状态.
     */
    private fun showProgressDialog(inputPath: String, outputPath: String, options: Set<ProcessOption>) {
        // The progress bus is reset before any collection starts, so the dialog never shows a
        // state left over from an earlier run.
        val dlgBinding = DialogCloudEditProgressBinding.inflate(layoutInflater)
        // 每次弹窗复位进度总线
        progressBus.reset()

        // Not cancellable by back or outside touch, so only btnClose or a programmatic dismiss
        // closes it, and each of those runs the dismiss listener.
        val dialog = MaterialAlertDialogBuilder(this)
            .setView(dlgBinding.root)
            .setCancelable(false)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        // 关闭后释放渲染锁
        var collectJob: Job? = null
        // Every close path releases the render lock, clears the task id and cancels the state
        // collection. collectJob is captured by reference and assigned below, before any dismiss
        // can happen.
        dialog.setOnDismissListener {
            currentRenderId = null
            isRendering = false
            collectJob?.cancel()
        }
        dialog.show()
        dialog.window?.setLayout(android.view.WindowManager.LayoutParams.WRAP_CONTENT,
            android.view.WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        // Kept so onResume and onDestroy can dismiss a leftover dialog.
        progressDialog = dialog

        dlgBinding.btnClose.setOnClickListener { dialog.dismiss() }

        // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
        // restarts it when the activity returns, so the dialog catches up with the current bus
        // state after backgrounding.
        collectJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection runs only while the activity is STARTED; each state updates the dialog.
                collectRenderState(dlgBinding, dialog)
            }
        }
    }

    // ────── openGallery / saveToGallery ──────

    internal fun openGallery(videoPath: String) {
        // Opening a gallery viewer is best effort. Any failure, including a missing handler, ends
        // in a log line and a toast.
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                val collection = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                val projection = arrayOf(android.provider.MediaStore.Video.Media._ID)

                // API 33+ 按 relative_path + 文件名查找, 旧版本按 DATA 列查找
                val (selection, selectionArgs) = if (android.os.Build.VERSION.SDK_INT >= 33) {
                    // On API 33+ the lookup assumes the video was saved under Movies/CloudEdit/
                    // with the same file name as the local path. Older versions match on the DATA
                    // column.
                    val file = File(videoPath)
                    "relative_path=? AND _display_name=?" to
                        arrayOf(Environment.DIRECTORY_MOVIES + "/CloudEdit/", file.name)
                } else {
                    "${android.provider.MediaStore.Video.Media.DATA} = ?" to arrayOf(videoPath)
                }

                // Only the first matching row is used. No row, or API below 29, falls through to
                // the generic intent below.
                contentResolver.query(collection, projection, selection, selectionArgs, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val id = cursor.getLong(
                            cursor.getColumnIndexOrThrow(android.provider.MediaStore.Video.Media._ID)
                        )
                        // Builds a content URI from the row id and opens it with a read grant as
                        // video/mp4.
                        val uri = android.net.Uri.withAppendedPath(collection, id.toString())
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(uri, "video/mp4")
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        startActivity(intent); return
                    }
                }
            }
            // The fallback sends ACTION_VIEW with only a MIME type and no data. If no app handles
            // it, startActivity throws and the catch shows the toast.
            val intent = Intent(Intent.ACTION_VIEW).apply { type = "video/mp4" }
            startActivity(intent)
        } catch (e: Throwable) {
            Log.w("CloudEdit", "打开相册失败: ${e.message}")
            Toast.makeText(this, "打开相册失败，请手动去相册查看", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     *  通过 MediaStoreUtils 保存到相册, 返回是否成功; 失败时记录日志.
     */
    private fun saveToGallery(filePath: String): Boolean {
        // Returns the library result's success flag, and its message is logged only on failure.
        val result = MediaStoreUtils.saveToGallery(this, filePath)
        if (!result.success) {
            Log.w("CloudEdit", "saveToGallery 失败: ${result.message}")
        }
        return result.success
    }

    /** 用户手动保存到相册 */
    internal fun manualSaveToGallery(filePath: String): Boolean = saveToGallery(filePath)

    // ────────────── 状态观察 ──────────────

    private fun observeState() {
        // While STARTED, each preset id the ViewModel emits repaints the segment, falling back to
        // the default id on null.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.currentPresetId.collect { presetId ->
                    renderPresetSegment(presetId ?: "douyin_standard")
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing only when playing avoids acting on a player that is stopped or not yet prepared.
        if (binding.videoPreview.isPlaying) binding.videoPreview.pause()
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes on return to the screen.
        if (!binding.videoPreview.isPlaying) binding.videoPreview.start()
        // 渲染中但进度总线已是终态时, 复位渲染锁并关闭残留的 Dialog
        if (isRendering) {
            // A running flag paired with an idle, successful or failed bus state means the
            // dialog's dismiss never ran while away. Here the lock is cleared and the dialog is
            // closed.
            val gs = progressBus.state.value
            val terminal = gs is CloudEditProgressBus.RenderState.Idle ||
                gs is CloudEditProgressBus.RenderState.Success ||
                gs is CloudEditProgressBus.RenderState.Failed
            if (terminal) {
                Log.w("CloudEdit", "onResume 检测到 isRendering=true 但 progressBus 是终态 ($gs), 重置 isRendering + dismiss 残留 Dialog")
                isRendering = false
                // The dismiss listener also runs here, clearing currentRenderId and cancelling the
                // collect job.
                progressDialog?.dismiss()
                progressDialog = null
            }
        }
    }

    override fun onDestroy() {
        // Dismissing the dialog releases the lock and the collection before the activity goes
        // away. Any render already handed to the service is not stopped here.
        if (isRendering) {
            Log.w("CloudEdit", "Activity onDestroy 时仍在渲染, 重置 isRendering")
            progressDialog?.dismiss()
            isRendering = false
        }
        // Removes the layout listener added in setupTopBar and drops the reference.
        layoutChangeListener?.let { binding.root.removeOnLayoutChangeListener(it) }
        layoutChangeListener = null
        super.onDestroy()
    }
}
