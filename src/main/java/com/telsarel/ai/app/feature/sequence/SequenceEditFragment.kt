/*
 * Lets the user build an ordered list of image and video clips, choose an aspect-ratio template
 * and background music, and then send the list to a foreground render service while following its
 * progress. Picker results, chip changes and row buttons all go to the ViewModel. Its clips, busy
 * and bgmName flows are collected back into the list, the counter and the button states while the
 * view is started. A render start sends an intent built from one snapshot of the clips, and a
 * non-cancelable dialog stays open until a DONE or FAIL broadcast reaches the receiver, which is
 * registered from onCreate to onDestroy. The binding and the dialog's views exist only between
 * onCreateView and onDestroyView.
 */
package com.telsarel.ai.app.feature.sequence

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.FragmentSequenceEditBinding
import com.telsarel.ai.app.databinding.ItemSequenceClipBinding
import com.telsarel.ai.app.render.config.Template
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 拼接编辑页。
 *
 * [MAX_ITEMS] 单次最多可选片段数（PickMultipleVisualMedia 上限 9）。
 */
@AndroidEntryPoint
class SequenceEditFragment : Hilt_SequenceEditFragment() {

    companion object {
        /**
         * This value is passed to the multi-picker contract, so it limits how many URIs a single
         * pick can return.
         */
        private const val MAX_ITEMS = 9
    }

    private var _binding: FragmentSequenceEditBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws NullPointerException once
     * _binding has been cleared.
     */
    private val binding get() = _binding!!
    private val viewModel: SequenceEditViewModel by viewModels()

    /** 合成进度弹窗 */
    private var renderingDialog: AlertDialog? = null
    /**
     * These dialog views are kept so PROGRESS broadcasts can update them; dismissRenderingDialog
     * nulls them, so with no dialog open the safe calls make updates do nothing.
     */
    private var renderingProgressBar: ProgressBar? = null
    private var renderingStatusText: TextView? = null
    private var renderingPercentText: TextView? = null

    /* ---- ActivityResult 契约 ---- */

    private val pickMedia = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(MAX_ITEMS),
    ) { uris -> viewModel.addClips(uris) }

    /**
     * GetContent returns null when the user backs out, so only a chosen URI reaches the ViewModel.
     */
    private val pickAudio = registerForActivityResult(
        ActivityResultContracts.GetContent(),
    ) { uri -> if (uri != null) viewModel.selectLocalBgm(uri) }

    /**
     * The result is ignored; rendering goes ahead whether or not notification permission was
     * granted.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { /* 用户拒绝也不阻塞 */ }

    /**
     * 接收 [SequenceRenderService] 发出的 DONE / FAIL / PROGRESS 广播。
     *
     * - DONE：弹成功提示 + 清空列表
     * - FAIL：弹失败 Toast，不动列表
     * - PROGRESS：更新进度条 + 状态文字
     */
    private val renderReceiver = object : BroadcastReceiver() {
        // This receiver is registered only between onCreate and onDestroy, so requireContext() has
        // an attached fragment here. Broadcasts sent while the fragment is destroyed are not
        // delivered to it.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            // Any other action falls through with no effect, though the registered filter admits
            // only these three.
            when (intent.action) {
                "com.telsarel.ai.app.sequence.action.DONE" -> {
                    // The progress dialog is closed first so it does not stay stacked under the
                    // result dialog.
                    dismissRenderingDialog()
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle("拼接成功")
                        .setMessage("已保存到相册和我的作品")
                        .setPositiveButton("好的", null)
                        .show()
                    // The empty clips emission then sets the count to 0 and disables render, since
                    // 0 is less than 2.
                    viewModel.clearClips()
                }
                "com.telsarel.ai.app.sequence.action.FAIL" -> {
                    dismissRenderingDialog()
                    // A missing "msg" extra falls back to default text; the clip list is left as
                    // it was, so the same clips can be rendered again.
                    val msg = intent.getStringExtra("msg") ?: "未知错误"
                    Toast.makeText(requireContext(), "合成失败：$msg", Toast.LENGTH_LONG).show()
                }
                "com.telsarel.ai.app.sequence.action.PROGRESS" -> {
                    // A missing "progress" extra reads as 0; out-of-range values are clamped in
                    // updateRenderingDialog.
                    val pct = intent.getIntExtra("progress", 0)
                    val status = intent.getStringExtra("status") ?: "合成中..."
                    updateRenderingDialog(pct, status)
                }
            }
        }
    }

    /* ---- 生命周期 ---- */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSequenceEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnAdd.setOnClickListener {
            pickMedia.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo),
            )
        }
        binding.bgmCard.setOnClickListener { showBgmDialog() }
        // An empty checked list or an unlisted chip id returns early, so the previous template
        // stays in place.
        binding.chipGroupRatio.setOnCheckedStateChangeListener { _, ids ->
            val next = when (ids.firstOrNull()) {
                R.id.chip_ratio_916 -> Template.PORTRAIT_9_16
                R.id.chip_ratio_169 -> Template.LANDSCAPE_16_9
                R.id.chip_ratio_11 -> Template.SQUARE_1_1
                R.id.chip_ratio_34 -> Template.PORTRAIT_3_4
                else -> return@setOnCheckedStateChangeListener
            }
            viewModel.setTemplate(next)
        }
        binding.btnRender.setOnClickListener { startRender() }

        // A new adapter is made for each view and detached again in onDestroyView.
        val adapter = ClipAdapter()
        binding.rvClips.layoutManager = LinearLayoutManager(requireContext())
        binding.rvClips.adapter = adapter

        observeViewModel(adapter)
        // Prompts on every view creation, and startRender asks again; on API levels below 33 this
        // does nothing.
        ensureNotificationPermission()
    }

    /**
     * ViewModel Flow 订阅：
     * - [SequenceEditViewModel.clips]：列表数据 + 「X 个片段」文字 + 主按钮可用态
     * - [SequenceEditViewModel.busy]：合成中禁用「加入片段」+「开始合成」
     * - [SequenceEditViewModel.bgmName]：BGM 卡片末尾文字
     */
    private fun observeViewModel(adapter: ClipAdapter) {
        // Tied to the view's lifecycle and restarted each time it reaches STARTED, so binding is
        // never touched after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine, because collect suspends and a single
                // sequential collect would never reach the later flows.
                launch {
                    viewModel.clips.collect { list ->
                        adapter.submitList(list)
                        binding.tvClipCount.text = "${list.size} 个片段"
                        // Render needs at least 2 clips and not busy. Each collector reads the
                        // other flow's current value, so the last emission decides: with 3 clips
                        // and busy true it is disabled, and when busy turns false the busy
                        // collector sees size 3 and enables it.
                        binding.btnRender.isEnabled = list.size >= 2 && !viewModel.busy.value
                    }
                }
                launch {
                    viewModel.busy.collect { busy ->
                        binding.btnAdd.isEnabled = !busy
                        binding.btnRender.isEnabled = viewModel.clips.value.size >= 2 && !busy
                    }
                }
                launch { viewModel.bgmName.collect { binding.tvBgm.text = it } }
            }
        }
    }

    /** BGM 选择对话框：内置 / 无 / 本地文件 三选项 */
    private fun showBgmDialog() {
        // The order of the entries matters: indices 0, 1 and 2 map to the branches below.
        val items = arrayOf("不使用 BGM", "内置：Lo-Fi 放松", "选择本地音频")
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("背景音乐")
            .setItems(items) { _, which ->
                when (which) {
                    0 -> viewModel.clearBgm()
                    1 -> viewModel.selectBuiltinBgm()
                    // The MIME filter limits the content picker to audio files.
                    2 -> pickAudio.launch("audio/*")
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * 启动合成：把当前片段列表 + 模板 + BGM 路径打包交给 [SequenceRenderService]，
     * 然后弹开进度弹窗阻塞点击，等 DONE / FAIL 广播回流再关闭。
     */
    private fun startRender() {
        // Read once, so the intent extras and the dialog's clip count describe the same list even
        // if clips change afterwards.
        val snapshot = viewModel.clips.value
        // Repeats the button's 2-clip rule for the click path itself.
        if (snapshot.size < 2) {
            Toast.makeText(requireContext(), "至少需要 2 个片段", Toast.LENGTH_SHORT).show()
            return
        }
        // Only launches the prompt; the render starts without waiting for the answer.
        ensureNotificationPermission()

        val intent = Intent(requireContext(), SequenceRenderService::class.java).apply {
            action = "com.telsarel.ai.app.sequence.action.START"
            // A fresh random id is generated for every start.
            putExtra("task_id", UUID.randomUUID().toString())
            // clip_paths and clip_types are parallel lists from the same snapshot, so index i in
            // both describes the same clip.
            putStringArrayListExtra(
                "clip_paths",
                ArrayList(snapshot.map { it.localPath }),
            )
            putStringArrayListExtra(
                "clip_types",
                ArrayList(snapshot.map { it.type }),
            )
            // The template is sent as its name string, not as the object.
            putExtra("template", viewModel.template.value.name)
            // With no BGM selected the bgm_path extra is left out entirely.
            viewModel.bgmPath.value?.let { putExtra("bgm_path", it) }
        }
        // 以前台服务方式启动
        ContextCompat.startForegroundService(requireContext(), intent)
        showRenderingDialog(snapshot.size)
    }

    /** 显示进度弹窗（用户不能点退出） */
    private fun showRenderingDialog(clipCount: Int) {
        // The root is null because the view is attached as the dialog content through setView.
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_sequence_progress, null)
        renderingProgressBar = view.findViewById(R.id.progress)
        renderingStatusText = view.findViewById(R.id.tv_status)
        renderingPercentText = view.findViewById(R.id.tv_percent)
        renderingStatusText?.text = "正在准备 $clipCount 个片段..."
        renderingPercentText?.text = "0%"
        // Non-cancelable, so back presses and outside taps do not close it; only
        // dismissRenderingDialog does.
        renderingDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle("正在合成")
            .setView(view)
            .setCancelable(false)
            .show()
    }

    private fun updateRenderingDialog(percent: Int, status: String) {
        // Keeps the bar and the text in agreement, e.g. 130 becomes 100% and -5 becomes 0%.
        val p = percent.coerceIn(0, 100)
        renderingProgressBar?.progress = p
        renderingStatusText?.text = status
        renderingPercentText?.text = "$p%"
    }

    private fun dismissRenderingDialog() {
        // Safe to call with no dialog open; clearing the views turns later progress updates into
        // no-ops.
        renderingDialog?.dismiss()
        renderingDialog = null
        renderingProgressBar = null
        renderingStatusText = null
        renderingPercentText = null
    }

    private fun ensureNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so earlier
        // versions return here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /* ---- Fragment 创建/销毁 → 注册/注销广播 ---- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are the same three actions that onReceive handles.
        val filter = IntentFilter().apply {
            addAction("com.telsarel.ai.app.sequence.action.DONE")
            addAction("com.telsarel.ai.app.sequence.action.FAIL")
            addAction("com.telsarel.ai.app.sequence.action.PROGRESS")
        }
        // Android 13+ 必须显式声明 receiver 是否对外导出
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from within this app.
            requireContext().registerReceiver(renderReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            @Suppress("DEPRECATION")
            requireContext().registerReceiver(renderReceiver, filter)
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate and uses the same context.
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. runCatching keeps onDestroy from crashing in that case.
        runCatching { requireContext().unregisterReceiver(renderReceiver) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the dialog with the view so its window does not outlive it; later PROGRESS
        // broadcasts then update nothing.
        dismissRenderingDialog()
        // The adapter is detached before the binding is released, so the RecyclerView no longer
        // holds this inner adapter.
        binding.rvClips.adapter = null
        _binding = null
    }

    /* ---- ClipAdapter ---- */

    /**
     * 片段列表适配器。
     *
     * 不用 ListAdapter / DiffUtil：片段数量少，全表 notifyDataSetChanged 即可。
     *
     * 上移/下移按钮直接通过 [SequenceEditViewModel.moveUp] 等接口改 ViewModel state，
     * 由 Flow 订阅触发 [submitList] 自动刷新，不在这里手动 notify。
     */
    inner class ClipAdapter : RecyclerView.Adapter<ClipAdapter.ClipViewHolder>() {
        /**
         * The adapter's own copy of the list; submitList replaces its whole content on each clips
         * emission.
         */
        private val items: MutableList<SequenceClip> = mutableListOf()

        fun submitList(newItems: List<SequenceClip>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        inner class ClipViewHolder(val binding: ItemSequenceClipBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipViewHolder {
            val binding = ItemSequenceClipBinding.inflate(
                LayoutInflater.from(parent.context), parent, false,
            )
            return ClipViewHolder(binding)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ClipViewHolder, position: Int) {
            val clip = items[position]
            val b = holder.binding
            // The displayed index is 1-based: position 0 shows "1".
            b.tvIndex.text = (position + 1).toString()
            // Coil loads the thumbnail from the local file; the same drawable is shown while
            // loading and on error.
            val request = ImageRequest.Builder(b.ivThumb.context)
                .data(File(clip.localPath))
                .target(b.ivThumb)
                .crossfade(true)
                .placeholder(R.drawable.ic_tab_workshop)
                .error(R.drawable.ic_tab_workshop)
                .build()
            Coil.imageLoader(b.ivThumb.context).enqueue(request)
            b.tvName.text = clip.displayName
            // Only type "image" gets the fixed label; any other type is shown as a video with its
            // formatted duration.
            b.tvDuration.text = if (clip.type == "image") {
                "图片 · 3 秒"
            } else {
                "视频 · ${formatDuration(clip.durationMs)}"
            }
            // Each row button passes its bind-time position to the ViewModel; the resulting clips
            // emission rebinds every row through submitList.
            b.btnUp.setOnClickListener { viewModel.moveUp(position) }
            b.btnDown.setOnClickListener { viewModel.moveDown(position) }
            b.btnDelete.setOnClickListener { viewModel.removeAt(position) }
        }
    }

    /** ms → "00:05" 格式 */
    private fun formatDuration(ms: Long): String {
        // Integer division truncates: 65,999 ms gives 65 s, so m=1 and s=5, shown as "01:05".
        // Minutes are not capped at 59, so 3,600,000 ms shows "60:00".
        val totalSec = ms / 1000
        val m = totalSec / 60
        val s = totalSec % 60
        return "%02d:%02d".format(m, s)
    }
}
