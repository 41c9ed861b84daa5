/*
 * Shows one library's background-music tab and turns user actions into repository calls,
 * WorkManager jobs or system intents. A chip-driven flow picks the list source: cloud rows for the
 * public or private chips, or the library's own tracks from the shared view model for the default
 * chip. Picked audio, URL imports and asset presets are each handed to BgmRepository with the
 * upload buttons disabled until the result comes back; a null result means failure. The "upload to
 * cloud" path first stores the file locally, then enqueues BgmUploadWorker and follows it through
 * a uploadWorkId field that is cleared once the job reaches a terminal state.
 */
package com.telsarel.ai.app.library

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.core.upload.BgmUploadWorker
import com.telsarel.ai.app.databinding.DialogImportBgmUrlBinding
import com.telsarel.ai.app.databinding.FragmentLibraryBgmBinding
import com.telsarel.ai.app.library.cloud.BgmCloudRepository
import com.telsarel.ai.app.library.data.BgmCategory
import com.telsarel.ai.app.library.data.BgmEntity
import com.telsarel.ai.app.render.config.BgmCatalog
import com.telsarel.ai.app.render.config.PublicBgmPreset
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Library 详情页 — BGM Tab.
 *
 * 能力:
 * 1. 本地上传 (SAF picker + addBgm), 可选后台上传到云端
 * 2. 系统播放器试听 (ACTION_VIEW intent + FileProvider + MIME)
 * 3. URL 导入 (BgmRepository.addBgmFromUrl)
 * 4. 预设资源 (BgmCatalog, copyPresetFromAssets 本地拷贝)
 * 5. 公共库刷新 (BgmCloudRepository)
 */
@AndroidEntryPoint
class LibraryBgmFragment : Hilt_LibraryBgmFragment() {

    @Inject lateinit var bgmRepository: BgmRepository
    @Inject lateinit var bgmCloudRepository: BgmCloudRepository
    /**
     * Scoped to the parent fragment, so sibling tabs share one LibraryDetailViewModel;
     * requireParentFragment throws unless this fragment is hosted as a child fragment.
     */
    internal val viewModel: LibraryDetailViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private var _binding: FragmentLibraryBgmBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws IllegalStateException
     * if the view is read outside that window.
     */
    private val binding get() = checkNotNull(_binding)

    private lateinit var presetAdapter: BgmPresetAdapter

    // 来源筛选: 公共 / 我的 列出云端曲目, 全部 列出本库曲目
    private val sourceChip = MutableStateFlow(R.id.chip_bgm_source_all)
    /**
     * flatMapLatest cancels the previous source flow whenever the selected chip changes, so at
     * most one repository query is collected at a time.
     */
    private val sourceRows = sourceChip.flatMapLatest { chip -> when (chip) {
        // Public rows are mapped with publicFromEntity, private rows with fromEntity; either list
        // replaces the local library list downstream.
        R.id.chip_bgm_source_public -> bgmRepository.observePublicBgms().map { it.map(BgmTrackUiItem::publicFromEntity) }
        // Any other chip id, including the default "all" chip, yields a single null, which tells
        // the collector to show the library's own tracks instead.
        R.id.chip_bgm_source_private -> bgmRepository.observeUserLibraryBgms().map { it.map(BgmTrackUiItem::fromEntity) }
        else -> flowOf(null)
    } }

    lateinit var trackAdapter: BgmTrackAdapter
    /**
     * Holds the id of the job currently being tracked; uploadPrivateBgm sets it and a terminal
     * WorkInfo state clears it, and observeWorkProgress does nothing while it is null.
     */
    var uploadWorkId: UUID? = null

    /**
     * Both launchers are property initialisers because registerForActivityResult must be called
     * before the fragment reaches CREATED; a cancelled pick returns a null Uri and is ignored.
     */
    private val pickAudio = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri ?: return@registerForActivityResult
        uploadBgm(uri)
    }

    // ── WorkManager 上传回路 ──
    private val pickAudioAndUploadResult = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri ?: return@registerForActivityResult
        // Same picker contract as pickAudio, but the chosen file is also queued for cloud upload
        // after local import.
        uploadBgmAndUploadToCloud(uri)
    }

    private fun pickAudioAndUploadToCloud() {
        pickAudioAndUploadResult.launch("audio/*")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLibraryBgmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 本地 BGM 列表适配器 — 选中 + 试听 + 删除
        trackAdapter = BgmTrackAdapter(
            { selectBgmFromUi(it) },
            { playBgmFromUi(it) },
            { confirmDeleteUi(it) }
        )
        // The track list shows the rows built by the collector below, while the preset list is
        // filled once from the static catalog.
        binding.rvBgms.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBgms.adapter = trackAdapter

        // 预设资源列表 — 点击下载
        presetAdapter = BgmPresetAdapter({ downloadPreset(it) })
        binding.rvPresets.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPresets.adapter = presetAdapter
        presetAdapter.submitList(BgmCatalog.publicPresets)

        // 本地上传
        binding.btnUploadBgm.setOnClickListener { pickAudio.launch("audio/*") }

        // An empty checked-id list (no chip checked) falls back to the "all" chip, so sourceChip
        // always holds a known id.
        binding.chipGroupBgmSource.setOnCheckedStateChangeListener { _, ids -> sourceChip.value = ids.firstOrNull() ?: R.id.chip_bgm_source_all }

        // 链接导入
        binding.btnImportUrl.setOnClickListener { showImportUrlDialog() }

        // 本地上传并上传到云端 (FAB)
        binding.fabUploadBgm?.setOnClickListener {
            pickAudioAndUploadToCloud()
        }

        // 拉取远端公共 BGM 库
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope and is cancelled if the view is destroyed; the
            // merge step waits for the public refresh to finish first.
            bgmCloudRepository.refreshPublicLibrary()
            // 在公共库刷新后合并到本地 DB
            bgmCloudRepository.refreshMergedLibrary()
        }

        // Observe BGMs as a list of BgmTrackUiItem, deduplicated by refId
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on each STARTED and is cancelled on STOPPED, so no UI updates are
            // made while the fragment is in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits only after both flows have produced a value; for the default chip,
                // flowOf(null) emits at once, so the local list appears without waiting on the
                // cloud.
                viewModel.bgmsWithSelection.combine(sourceRows) { s, cloud -> s to cloud }.collect { (s, cloud) ->
                    val (bgms: List<BgmEntity>, selectedId: String?) = s
                    // A non-null cloud list wins over the local one; distinctBy keeps the first
                    // row per refId, so rows [a, b, a] become [a, b].
                    val items = (cloud ?: bgms
                        .map { BgmTrackUiItem.fromEntity(it) })
                        .distinctBy { it.ref.refId }
                    trackAdapter.submitList(items)
                    // Applied after submitList so the highlight follows the view model's selected
                    // id, which may be null when nothing is chosen.
                    trackAdapter.selectedItemRefId = selectedId
                    // The status text, empty hint and list visibility all depend on the size of
                    // the final, deduplicated list.
                    binding.tvStatus.text = if (items.isEmpty())
                        getString(R.string.bgm_status_empty)
                    else
                        getString(R.string.bgm_status_count, items.size)
                    binding.tvEmptyHint.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                    binding.rvBgms.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }

        // 观察 WorkManager 上传进度
        observeWorkProgress()
    }

    // ═══════════════════════════════════════════════════════════
    // BGM 选中 / 试听 / 删除
    // ═══════════════════════════════════════════════════════════

    /** Select a BGM from the unified UI list. */
    private fun selectBgmFromUi(item: BgmTrackUiItem) {
        // The view model is told about the choice, and the adapter highlight is updated directly
        // so it changes without waiting for the next emission.
        viewModel.selectBgmTrack(item.ref)
        trackAdapter.selectedItemRefId = item.ref.refId
    }

    /** Play preview for a BGM UI item. */
    private fun playBgmFromUi(item: BgmTrackUiItem) {
        // Only rows backed by a local BgmEntity can be played; a row without one gets a warning
        // instead.
        when (val entity = item.entity) {
            is BgmEntity -> playBgmWithSystemPlayer(entity)
            null -> {
                // Cloud/Public BGMs need download first
                FancySnackbar.warning(binding.root, "云端 BGM 试听需先下载到沙箱 (Sprint 5 占位)")
            }
        }
    }

    /** Delete a BGM UI item. */
    private fun confirmDeleteUi(item: BgmTrackUiItem) {
        val entity = item.entity
        // Rows without a local entity cannot be deleted from here, so the dialog is never shown
        // for them.
        if (entity == null) {
            // Public/Cloud BGMs are managed by admin only
            FancySnackbar.warning(binding.root, "公共 BGM 仅超管可删除")
            return
        }
        confirmDelete(entity)
    }

    // ═══════════════════════════════════════════════════════════
    // WorkManager 上传进度 + 上传到云端
    // ═══════════════════════════════════════════════════════════

    /**
     * 观察 BgmUploadWorker 的 WorkInfo 状态变化, 通过 FancySnackbar 实时显示进度.
     * 状态: ENQUEUED → 已入队 / RUNNING → 上传中 / SUCCEEDED → 成功 / FAILED → 失败 / CANCELLED → 已取消.
     */
    private fun observeWorkProgress() {
        // Returns when no upload is outstanding, which is the usual case when called from
        // onViewCreated.
        val wid = uploadWorkId ?: return
        Log.i(TAG, "observeWorkProgress 注册 WorkInfo 监听: workId=$wid")

        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed; each call registers a new observer.
        WorkManager.getInstance(requireContext())
            .getWorkInfoByIdLiveData(wid)
            .observe(viewLifecycleOwner) { info ->
                when (info?.state) {
                    WorkInfo.State.ENQUEUED -> {
                        Log.i(TAG, "BgmUploadWorker 已入队: $wid")
                        FancySnackbar.info(binding.root, "上传已加入队列")
                    }
                    WorkInfo.State.RUNNING -> {
                        Log.i(TAG, "BgmUploadWorker 运行中")
                        FancySnackbar.info(binding.root, "正在上传...")
                    }
                    WorkInfo.State.SUCCEEDED -> {
                        Log.i(TAG, "BgmUploadWorker 成功")
                        FancySnackbar.success(binding.root, "上传成功")
                        // Clears the tracked id once the job is finished; the observer itself
                        // stays registered until the view goes away.
                        uploadWorkId = null
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Re-merges the library so the newly uploaded track can appear in the
                            // cloud-backed lists.
                            bgmCloudRepository.refreshMergedLibrary()
                        }
                    }
                    WorkInfo.State.FAILED -> {
                        Log.e(TAG, "BgmUploadWorker 失败")
                        FancySnackbar.error(binding.root, "上传失败, 请重试")
                        uploadWorkId = null
                    }
                    WorkInfo.State.CANCELLED -> {
                        Log.w(TAG, "BgmUploadWorker 已取消")
                        FancySnackbar.warning(binding.root, "上传已取消")
                        uploadWorkId = null
                    }
                    else -> Log.d(TAG, "BgmUploadWorker state=${info?.state}")
                }
            }
    }

    /**
     * 入队 BgmUploadWorker 上传私有 BGM.
     */
    private fun uploadPrivateBgm(localPath: String, displayName: String, category: BgmCategory) {
        // File.length returns 0 for a missing file, so a vanished local copy is sent as size 0
        // rather than failing here.
        val sizeBytes = File(localPath).length()
        // The worker receives these values as its input data under these exact keys; category is
        // passed as its dbValue string.
        val data = Data.Builder()
            .putString("local_path", localPath)
            .putString("display_name", displayName)
            .putString("category", category.dbValue)
            .putLong("size_bytes", sizeBytes)
            .build()
        val request = OneTimeWorkRequest.Builder(BgmUploadWorker::class.java)
            .setInputData(data)
            .build()
        // The id is stored before enqueuing so that observeWorkProgress, called next, can find it.
        uploadWorkId = request.id
        WorkManager.getInstance(requireContext()).enqueue(request)
        observeWorkProgress()
        FancySnackbar.success(binding.root, "上传任务已加入队列, 后台运行")
    }

    // ═══════════════════════════════════════════════════════════
    // 系统播放器试听
    // ═══════════════════════════════════════════════════════════

    /**
     * 系统音频播放 — ACTION_VIEW + FileProvider + MIME.
     */
    private fun playBgmWithSystemPlayer(bgm: BgmEntity) {
        try {
            val file = File(bgm.filePath)
            // A database row can outlive its file, so the file is checked before building a
            // content URI.
            if (!file.exists()) {
                Log.w(TAG, "BGM file not found: ${bgm.filePath}")
                FancySnackbar.error(binding.root, "音频文件已丢失, 请重新上传")
                return
            }
            // The authority must match the FileProvider declared for this package, and the file
            // must sit under one of its configured paths, otherwise getUriForFile throws
            // IllegalArgumentException, which the catch below turns into an error snackbar.
            val uri: Uri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.fileprovider",
                file
            )
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, bgm.mimeType.ifBlank { "audio/*" })
                // Without this flag the receiving player could not open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(intent, "播放 ${bgm.displayName}"))
        } catch (e: Throwable) {
            // Any Throwable, including a missing handler activity, is caught so preview never
            // crashes the screen.
            Log.e(TAG, "Failed to launch system player for BGM ${bgm.id}", e)
            FancySnackbar.error(binding.root, "无法播放: ${e.javaClass.simpleName}")
        }
    }

    // ═══════════════════════════════════════════════════════════
    // URL 链接导入
    // ═══════════════════════════════════════════════════════════

    private fun showImportUrlDialog() {
        val dialogBinding = DialogImportBgmUrlBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.bgm_import_dialog_title)
            .setView(dialogBinding.root)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.bgm_import_downloading) { _, _ ->
                val url = dialogBinding.etUrl.text?.toString()?.trim().orEmpty()
                // A blank name becomes null, leaving naming to addBgmFromUrl.
                val name = dialogBinding.etName.text?.toString()?.trim()?.ifBlank { null }
                // Only emptiness is checked here; a malformed URL goes to the repository and shows
                // up as a null result.
                if (url.isEmpty()) {
                    FancySnackbar.warning(
                        binding.root,
                        getString(R.string.bgm_import_invalid_url)
                    )
                    // Returning only skips the import; the dialog still closes, as AlertDialog
                    // dismisses on any button click.
                    return@setPositiveButton
                }
                downloadFromUrl(url, name, source = "URL")
            }
            .create()
        dialog.show()

        // AlertDialog buttons exist only after show(), so getButton before that would return null.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
            text = getString(R.string.bgm_import_downloading)
        }
    }

    /**
     * 通过 [BgmRepository.addBgmFromUrl] 下载 URL 并写入 BgmEntity, 完成后更新 UI.
     */
    private fun downloadFromUrl(url: String, displayName: String?, source: String) {
        // requireArguments throws if the fragment was not built through newInstance.
        val libraryId = requireArguments().getLong(ARG_LIBRARY_ID)
        binding.pbUploading.visibility = View.VISIBLE
        // Both entry buttons are disabled while the request runs, so a second import or upload
        // cannot start until this one returns.
        binding.btnUploadBgm.isEnabled = false
        binding.btnImportUrl.isEnabled = false

        viewLifecycleOwner.lifecycleScope.launch {
            val result = bgmRepository.addBgmFromUrl(libraryId, url, displayName, source)
            binding.pbUploading.visibility = View.GONE
            binding.btnUploadBgm.isEnabled = true
            binding.btnImportUrl.isEnabled = true

            // A null result means the download or insert failed; a success also selects the new
            // track.
            if (result != null) {
                viewModel.selectBgm(result.id)
                FancySnackbar.success(
                    binding.root,
                    getString(R.string.bgm_import_success, result.displayName)
                )
            } else {
                FancySnackbar.error(
                    binding.root,
                    getString(R.string.bgm_import_failure)
                )
            }
        }
    }

    // ═══════════════════════════════════════════════════════════
    // 预设资源下载
    // ═══════════════════════════════════════════════════════════

    private fun downloadPreset(preset: PublicBgmPreset) {
        // Catalog entries marked unavailable are listed but cannot be copied.
        if (!preset.available) {
            FancySnackbar.warning(binding.root, "该预设资源待补充, 暂不可用")
            return
        }
        // 检查是否已存在 (通过 displayName 简单比对)
        val existing = viewModel.bgms.value.find {
            it.source == "PRESET" && it.displayName == preset.displayName
        }
        if (existing != null) {
            // The existing copy is selected instead of adding a duplicate.
            viewModel.selectBgm(existing.id)
            FancySnackbar.warning(
                binding.root,
                getString(R.string.bgm_preset_already_added)
            )
            return
        }
        copyPreset(preset)
    }

    private fun copyPreset(preset: PublicBgmPreset) {
        val libraryId = requireArguments().getLong(ARG_LIBRARY_ID)
        binding.pbUploading.visibility = View.VISIBLE
        binding.btnUploadBgm.isEnabled = false
        binding.btnImportUrl.isEnabled = false

        viewLifecycleOwner.lifecycleScope.launch {
            // Copies the bundled asset into the library; the result handling matches the URL
            // import, with the same success and failure strings.
            val result = bgmRepository.copyPresetFromAssets(libraryId, preset)
            binding.pbUploading.visibility = View.GONE
            binding.btnUploadBgm.isEnabled = true
            binding.btnImportUrl.isEnabled = true

            if (result != null) {
                viewModel.selectBgm(result.id)
                FancySnackbar.success(
                    binding.root,
                    getString(R.string.bgm_import_success, result.displayName)
                )
            } else {
                FancySnackbar.error(
                    binding.root,
                    getString(R.string.bgm_import_failure)
                )
            }
        }
    }

    // ═══════════════════════════════════════════════════════════
    // 本地上传
    // ═══════════════════════════════════════════════════════════

    private fun uploadBgm(uri: Uri) {
        val libraryId = requireArguments().getLong(ARG_LIBRARY_ID)
        binding.pbUploading.visibility = View.VISIBLE
        binding.btnUploadBgm.isEnabled = false
        binding.btnImportUrl.isEnabled = false

        viewLifecycleOwner.lifecycleScope.launch {
            // Copies the picked content URI into local storage and inserts the row; null means the
            // copy or insert failed.
            val result = bgmRepository.addBgm(libraryId, uri)
            binding.pbUploading.visibility = View.GONE
            binding.btnUploadBgm.isEnabled = true
            binding.btnImportUrl.isEnabled = true

            if (result != null) {
                viewModel.selectBgm(result.id)
                FancySnackbar.success(
                    binding.root,
                    getString(R.string.bgm_upload_success, result.displayName)
                )
            } else {
                FancySnackbar.error(
                    binding.root,
                    getString(R.string.bgm_upload_failure)
                )
            }
        }
    }

    // ═══════════════════════════════════════════════════════════
    // 本地上传并上传到云端 (WorkManager 后台)
    // ═══════════════════════════════════════════════════════════

    /**
     * 本地上传 + 自动上传到云端 (WorkManager 后台).
     *
     * 流程: 选音频 → [BgmRepository.addBgm] 拷贝到本地沙箱 → 入队 [BgmUploadWorker] 后台上传.
     * 如果本地入库失败, 显示错误并返回.
     */
    private fun uploadBgmAndUploadToCloud(uri: Uri) {
        val libraryId = requireArguments().getLong(ARG_LIBRARY_ID)
        // Only the progress bar is shown here; the upload and import buttons stay enabled during
        // this path.
        binding.pbUploading?.visibility = View.VISIBLE

        viewLifecycleOwner.lifecycleScope.launch {
            // 第一步: 本地拷贝入库 (BgmRepository.addBgm)
            val result = bgmRepository.addBgm(libraryId, uri)
            // If the local import fails, nothing is queued for cloud upload.
            if (result == null) {
                binding.pbUploading?.visibility = View.GONE
                FancySnackbar.error(
                    binding.root,
                    getString(R.string.bgm_upload_failure)
                )
                return@launch
            }

            // 第二步: 入队 WorkManager 后台上传到云端
            uploadPrivateBgm(
                localPath = result.filePath,
                displayName = result.displayName,
                category = BgmCategory.OTHER
            )
            // 隐藏本地入库进度 (BgmUploadWorker 自行进度由 WorkInfo 管理)
            binding.pbUploading?.visibility = View.GONE

            FancySnackbar.success(
                binding.root,
                "已入本地 + 加入上传队列: ${result.displayName}"
            )
        }
    }

    private fun confirmDelete(bgm: BgmEntity) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.bgm_delete_title)
            .setMessage(getString(R.string.bgm_delete_msg, bgm.displayName))
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.common_confirm) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // After deleting, the selection is cleared only if it still points at the
                    // removed track.
                    bgmRepository.deleteBgm(bgm.id)
                    if (viewModel.selectedBgmId.value == bgm.id) {
                        viewModel.selectBgm(null)
                    }
                }
            }
            .show()
    }

    /**
     * Adapters are detached before the binding is dropped so the RecyclerViews do not keep them
     * after the view is destroyed; binding is still readable here because _binding is nulled last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.rvBgms.adapter = null
        binding.rvPresets.adapter = null
        _binding = null
    }

    companion object {
        private const val TAG = "LibraryBgmFragment"
        private const val ARG_LIBRARY_ID = "library_id"

        /**
         * The library id travels in the arguments Bundle, so it survives fragment recreation and
         * is read back by every import path.
         */
        fun newInstance(libraryId: Long) = LibraryBgmFragment().apply {
            arguments = Bundle().apply { putLong(ARG_LIBRARY_ID, libraryId) }
        }
    }
}
