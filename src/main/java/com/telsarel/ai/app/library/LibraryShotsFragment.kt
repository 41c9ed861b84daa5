/*
 * Shows the bucket list of one library and runs uploading and slicing of a new video. Picking a
 * video opens a sound-mode dialog, which calls startSlicing. That method runs in the parent
 * ViewModel's scope, so it can outlive this view: it copies the file, marks the library as
 * processing, slices the video, merges the new slices with the old buckets and writes the result
 * to Room. Room changes reach the UI only through the ViewModel's buckets and library flows, which
 * launchObservers collects. Every step that touches binding from that long-lived coroutine first
 * checks that the view exists and is at least STARTED, because binding throws once onDestroyView
 * has cleared it.
 */
package com.telsarel.ai.app.library

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.DialogSoundModeBinding
import com.telsarel.ai.app.databinding.FragmentLibraryShotsBinding
import com.telsarel.ai.app.library.data.DedupOptions
import com.telsarel.ai.app.library.data.LibraryEntity
import com.telsarel.ai.app.library.data.SoundMode
import com.telsarel.ai.app.library.logic.VideoSlicer
import com.telsarel.ai.app.library.preview.BucketPreviewActivity
import com.telsarel.ai.app.render.core.MediaProbe
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 库详情页 · 「镜头桶」Tab。
 *
 * 展示切镜完成后的视频桶列表, 支持:
 * - 上传视频 → 选择声音处理模式 → 本地切镜并写入桶;
 * - 桶内 UP / DOWN / SHUFFLE / PREVIEW 操作。
 */
@AndroidEntryPoint
class LibraryShotsFragment : Hilt_LibraryShotsFragment() {

    companion object {
        /**
         * This is the only place the library id is put into the arguments, and libraryId reads it
         * with requireArguments, so a fragment built any other way throws on its first use of
         * libraryId.
         */
        fun newInstance(libraryId: Long) = LibraryShotsFragment().apply {
            arguments = Bundle().apply { putLong(ARG_LIBRARY_ID, libraryId) }
        }

        private const val ARG_LIBRARY_ID = "library_id"

        private const val TAG = "LibraryShotsFragment"

        /**
         * 把切镜异常翻译为中文提示, 让用户看到能行动的提示.
         *
         * 关键场景映射:
         *  - 拷贝文件大小=0: 输入流损坏或 contentResolver 已失效 → 提示重选
         *  - ffprobe 失败: 视频元数据读不出来
         *  - 视频时长太短 / 本地模式时长上限: 提示换视频或裁短
         *  - 编码器启动失败 / 已尝试 3 档降级仍失败: 建议导出 H.264 后再上传
         *  - 原始 ffmpeg 报错兜底
         */
        private fun classifySlicingError(e: Throwable, rawMsg: String): String {
            // The message is lowercased only for matching; rawMsg keeps its case for display.
            // Branches are tried in order, so more specific texts such as "ffprobe" must come
            // before the generic "ffmpeg" fallback. For example, copyUriToCache's "无法打开 URI: …"
            // lowercases to "无法打开 uri", which hits the permission branch. For a too-short video,
            // "视频时长不足 5 秒, 切不出任何片段" yields "5 秒, …" after "不足 ", then "5" before the next space,
            // and take(3) caps it at three characters.
            val msg = rawMsg.lowercase()
            return when {
                // 拷贝后文件大小 = 0
                e is IllegalArgumentException && msg.contains("拷贝后文件大小为 0") ->
                    "视频文件读取失败 (0 字节), 请检查文件是否损坏或重新选择"
                // 1. contentResolver 拿不到 (权限/URI 失效)
                msg.contains("无法打开 uri") ->
                    "无法读取视频文件, 请检查存储权限"
                // 2. 元数据读不到 → 文件容器不支持或已损坏
                msg.contains("ffprobe") ->
                    "无法读取视频元数据, 文件可能损坏或格式异常, 建议换一个视频"
                // 3. 视频太短
                msg.contains("视频时长不足") ->
                    "视频时长太短 (不足 ${rawMsg.substringAfter("不足 ").substringBefore(" ").take(3)} 秒), 请用更长的视频"
                // 4. 本地模式时长上限
                msg.contains("localmaxdurationsec") || msg.contains("本地模式最长") ->
                    "视频超过 30 分钟, 本地模式不支持, 请先用剪辑工具裁短到 30 分钟内再上传"
                // 5. ffmpeg 编码器启动失败
                msg.contains("error initializing output stream") ||
                  msg.contains("encoder not found") ||
                  msg.contains("invalid argument") ->
                    "视频编码格式不兼容 (可能是 HEVC/H.265/10-bit/HDR), 建议用剪辑软件导出 H.264 编码后再上传"
                // 6. 3 档降级都失败
                msg.contains("已尝试 3 档降级") ->
                    "视频编码格式无法识别, 建议用剪辑软件 (如剪映/PR) 导出 H.264 + AAC 标准 MP4 后再上传"
                // 7. ffmpeg 通用错误 (上面没匹到的兜底)
                msg.contains("ffmpeg") ->
                    "视频处理失败: $rawMsg, 请换一个视频重试"
                // 8. 兜底 — 给原始 msg 一个方便反馈的入口
                else -> "上传失败: $rawMsg, 请重试或换一个视频"
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentLibraryShotsBinding? = null
    /**
     * Throws if it is read outside that window. The slicing coroutine can outlive the view, so it
     * always checks view != null before using this.
     */
    internal val binding get() = _binding!!

    /**
     * Computed on first access and cached, so later changes to the arguments are ignored.
     */
    internal val libraryId: Long by lazy { requireArguments().getLong(ARG_LIBRARY_ID) }

    /** 用 parentFragment 作 owner, 共享 LibraryDetailFragment 的 ViewModel 实例. */
    private val viewModel: LibraryDetailViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    /**
     * Assigned in onViewCreated. Both observers read it, so they must not start before that point.
     */
    private lateinit var adapter: BucketAdapter

    /** 库 Room 仓库. */
    @Inject
    lateinit var libraryRepository: LibraryRepository

    /** 上次 UI 显示的进度条百分比; -1 = 未开始切镜. */
    internal val lastPercentShown = AtomicInteger(-1)

    /** 切镜协程防重入开关, 确保同一时刻只有一个切镜协程在跑. */
    private val isSlicing = AtomicBoolean(false)

    /** 视频选择器 (系统 Photo Picker, 仅视频). */
    private val pickVideo = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        if (uri == null) return@registerForActivityResult
        // A null uri means the user closed the picker without choosing a video, so nothing
        // happens.
        showSoundModeDialog(uri)
    }

    /**
     * 触发视频选择器.
     *
     * 调用前若 view 已销毁或生命周期未到 STARTED, 只记日志并跳过.
     */
    fun launchPickVideo() {
        // Covers a call that arrives before the fragment is attached or after it is removed;
        // viewLifecycleOwner would throw there.
        if (!isAdded) return
        // view lifecycle 状态校验
        if (view == null || !viewLifecycleOwner.lifecycle.currentState.isAtLeast(
                androidx.lifecycle.Lifecycle.State.STARTED
            )
        ) {
            android.util.Log.w(TAG, "[LibraryShots] launchPickVideo 时 view 未在 STARTED, 跳过")
            return
        }
        // Only the video-only picker is offered. Its result arrives in the pickVideo callback
        // above.
        pickVideo.launch(androidx.activity.result.PickVisualMediaRequest(
            ActivityResultContracts.PickVisualMedia.VideoOnly
        ))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToParent = false, so the fragment manager adds the root view itself.
        _binding = FragmentLibraryShotsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A recreated view starts with no remembered percent, because the old progress bar was
        // destroyed along with its view.
        lastPercentShown.set(-1)  // 重置进度记录

        // The adapter gets the view lifecycle owner, not the fragment, so anything it observes
        // stops when the view is destroyed.
        adapter = BucketAdapter(viewLifecycleOwner) { action -> onBucketAction(action) }
        binding.rvBuckets.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBuckets.adapter = adapter

        // 触发系统视频选择器
        binding.btnUpload.setOnClickListener { pickVideo.launch(androidx.activity.result.PickVisualMediaRequest(
            ActivityResultContracts.PickVisualMedia.VideoOnly
        )) }

        // repeatOnLifecycle(STARTED): STARTED → STOPPED 自动取消收集.
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled on STOPPED and restarted on each STARTED. The observers
            // launched inside it are child coroutines, so they restart with it.
            viewLifecycleOwner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
                // launchObservers only launches coroutines and returns at once, so the collect
                // below runs alongside them.
                launchObservers(this)
                // This collector runs alongside the one in launchObservers. Only this one hides
                // the status card and resets the remembered percent when the list is empty.
                viewModel.buckets.collect { buckets ->
                    adapter.submitList(buckets)
                    if (buckets.isEmpty()) {
                        binding.cardSlicingStatus.visibility = View.GONE
                        lastPercentShown.set(-1)
                        binding.emptyView.visibility = View.VISIBLE
                        binding.rvBuckets.visibility = View.GONE
                    } else {
                        binding.emptyView.visibility = View.GONE
                        binding.rvBuckets.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 把视频 URI 交给切镜流程.
     *
     * 协程跑在 [LibraryDetailViewModel] 的 viewModelScope 上, 切到其他 tab 不会被取消.
     *
     * 入参 [slicePrefix]: 片段文件名前缀, 避免覆写前次切镜产物.
     */
    private fun startSlicing(
        uri: Uri,
        soundMode: SoundMode,
        slicePrefix: String = "v1",
    ) {
        // The diagnostic block is logged at error level, so it still shows in logs filtered to
        // errors only.
        android.util.Log.e(
            TAG,
            "[LibraryShots] startSlicing ENTER  uri=" + uri
        )
        // ============ 设备/诊断信息打印 ============
        android.util.Log.e(TAG, "========== LibraryShots startSlicing DIAG START ==========")
        android.util.Log.e(TAG, "  OS: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")")
        android.util.Log.e(TAG, "  Device: " + Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.PRODUCT + ")")
        android.util.Log.e(TAG, "  Arch: " + Build.SUPPORTED_ABIS.joinToString())
        android.util.Log.e(TAG, "  isEmulator: " + isEmulator())
        android.util.Log.e(TAG, "  uri: " + uri)
        android.util.Log.e(TAG, "  soundMode: " + soundMode)
        android.util.Log.e(TAG, "  slicePrefix: " + slicePrefix)
        android.util.Log.e(TAG, "========== LibraryShots startSlicing DIAG END ==========")
        // Runs in the shared ViewModel's scope, on its main dispatcher. A tab switch or destroyed
        // view does not cancel it, which is why every binding access below is guarded.
        viewModel.viewModelScope.launch {
            // CAS 防重入: compareAndSet(false, true) 失败说明已有协程在跑, 直接退出.
            if (!isSlicing.compareAndSet(false, true)) {
                android.util.Log.w(TAG, "[LibraryShots] 切镜协程已在运行, 拒绝重复启动  uri=" + uri)
                return@launch
            }
            // ============ UI 初始化 ============
            // UI 操作前必查 view lifecycle.
            if (view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                binding.btnUpload.isEnabled = false
                binding.cardSlicingStatus.visibility = View.VISIBLE
                binding.tvSlicingStatus.text = getString(R.string.slicing_status_starting)
                binding.progressSlicing.progress = 0
            } else {
                android.util.Log.w(TAG, "[LibraryShots] startSlicing view 不在 STARTED, 跳过 UI 初始化")
            }
            // 写入用户选的声音处理模式
            withContext(Dispatchers.IO) {
                // The mode is stored before LibraryLoader runs, so the entity loaded next is read
                // after this write. startLocalSlicing takes the sound mode from that entity, not
                // from this parameter.
                libraryRepository.updateSoundMode(libraryId, soundMode)
            }
            try {
                try {
                    // 复制走 IO dispatcher
                    val tempFile = withContext(Dispatchers.IO) {
                        // Copies into the app's files directory (see copyUriToCache). A null
                        // stream or 0-byte copy throws IllegalArgumentException here, which
                        // classifySlicingError maps to a user hint.
                        copyUriToCache(requireContext(), uri, libraryId)
                    }
                    val library = withContext(Dispatchers.IO) {
                        // A missing library becomes an IllegalStateException whose text matches no
                        // specific branch, so the user sees the generic "上传失败" message.
                        LibraryLoader(this@LibraryShotsFragment).load()
                    } ?: throw IllegalStateException("库 $libraryId 不存在")

                    // 进入切镜前标记切镜开始
                    withContext(Dispatchers.IO) {
                        // Happens only after the copy and load have succeeded, so an early failure
                        // never leaves the library marked as processing.
                        markProcessing(this@LibraryShotsFragment)
                    }

                    // Returns normally both on success and when the duration limit rejects the
                    // video; only real failures reach the catch below.
                    startLocalSlicing(library, tempFile, slicePrefix)
                } catch (e: kotlinx.coroutines.CancellationException) {
                    // 协程被取消不是"上传失败": 只记日志, 继续抛出.
                    android.util.Log.e(TAG, "[LibraryShots] 上传流程协程被取消 (页面销毁/切走), 不当作业务错误")
                    // This catch must come before catch (Exception): CancellationException is
                    // itself an Exception and would otherwise be classified and shown as an upload
                    // failure. The outer finally still runs.
                    throw e
                } catch (e: Exception) {
                    // rawMsg 截取前 120 字符
                    val rawMsg = (e.message ?: "未知错误").take(120)
                    val classified = classifySlicingError(e, rawMsg)
                    android.util.Log.e(
                        TAG,
                        "上传流程失败: rawMsg=$rawMsg, classified=$classified",
                        e
                    )
                    withContext(Dispatchers.IO) {
                        // Records the failure in Room before the snackbar, so the stored status is
                        // updated even when the view is gone.
                        markSlicingError(this@LibraryShotsFragment)
                    }
                    if (view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                        // The snackbar shows only when the view is still visible. Otherwise the
                        // user learns of the failure only through the stored library state.
                        FancySnackbar.error(binding.root, classified)
                    }
                }
            } finally {
                // UI 恢复前做 view lifecycle 校验
                if (view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                    // Re-enables the button on success, failure and cancellation alike, as long as
                    // the view is still around.
                    binding.btnUpload.isEnabled = true
                    binding.cardSlicingStatus.visibility = View.GONE
                }
                // 无论成功失败都释放防重入锁
                isSlicing.set(false)
            }
        }
    }

    /**
     * 本地切镜: 读视频时长, 超出 localMaxDurationSec 时拒切;
     * 否则切片 → 与旧桶合并 → 写入 Room → UI 反馈.
     */
    private suspend fun startLocalSlicing(library: LibraryEntity, inputFile: File, slicePrefix: String) {
        Log.e(
            TAG,
            "[LibraryShots] startLocalSlicing ENTER  inputFile=" + inputFile.absolutePath +
                "  library.localMaxDurationSec=" + library.localMaxDurationSec
        )
        Log.e(
            TAG,
            "[LibraryShots] startLocalSlicing DIAG: isEmulator=" + isEmulator() +
                "  abi=" + Build.SUPPORTED_ABIS[0]
        )
        Log.e(
            TAG,
            "[LibraryShots] 调用 MediaProbe.getDurationMs, path=" + inputFile.absolutePath
        )
        val durationMs = try {
            // The exception is rethrown unchanged so its message reaches classifySlicingError; the
            // log here adds the exception class name.
            withContext(Dispatchers.IO) { MediaProbe.getDurationMs(inputFile.absolutePath) }
        } catch (e: Throwable) {
            Log.e(
                TAG,
                "[LibraryShots] MediaProbe.getDurationMs 异常: ${e.javaClass.name}: ${e.message}",
                e
            )
            throw e
        }
        // Converts to seconds to compare with localMaxDurationSec, which the limit dialog and
        // snackbar also show in seconds.
        val durationSec = durationMs / 1000
        Log.e(
            TAG,
            "[LibraryShots] MediaProbe 返回: durationMs=$durationMs, durationSec=$durationSec"
        )
        // The check is strict, so a video exactly at the limit is still sliced.
        if (durationSec > library.localMaxDurationSec) {
            Log.e(
                TAG,
                "[LibraryShots] ⚠️ 超出本地模式上限 (" + durationSec + " > " + library.localMaxDurationSec + "), 拦截 + 弹 Dialog"
            )
            // The limit dialog belongs to the parent. When the parent is some other fragment, a
            // snackbar warning is shown instead.
            val detailFragment = parentFragment as? LibraryDetailFragment
            if (detailFragment != null) {
                detailFragment.showLocalLimitDialog(durationSec.toInt(), library.localMaxDurationSec)
            } else {
                Log.e(TAG, "parentFragment 不是 LibraryDetailFragment, 无法弹时长限制 Dialog")
                // 弹不了 Dialog 时改用 Snackbar 提示
                if (view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    FancySnackbar.warning(
                        binding.root,
                        "本地模式最长 30 分钟 (" + library.localMaxDurationSec + " 秒), 当前 " + durationSec +
                            " 秒, 超长视频本地处理可能耗时较长",
                    )
                }
            }

            // Writes back the status that was loaded before markProcessing ran.
            withContext(Dispatchers.IO) {
                libraryRepository.updateStatus(libraryId, library.status)
            }
            // This returns normally, so the outer finally still re-enables upload and hides the
            // status card, and no slicing failure is recorded. Writing back the status read before
            // markProcessing undoes the PROCESSING mark instead.
            return
        }

        // Dedup options are stored as JSON on the library row and parsed again on every slicing
        // run.
        val options = DedupOptions.fromJson(library.dedupOptions)
        // This reads the mode written at the start of startSlicing, through the entity loaded
        // afterwards.
        val soundMode = SoundMode.fromDb(library.soundMode)
        Log.e(
            TAG,
            "[LibraryShots] 声音处理模式: soundMode=$soundMode"
        )
        // All slice files for a library share this directory. The random slicePrefix keeps a new
        // run from overwriting earlier slices that old buckets still refer to.
        val outputDir = "${requireContext().filesDir}/libraries/$libraryId/slices"
        // Slicing runs on IO and receives this fragment so that it can call back into it.
        val sliceResult: VideoSlicer.SliceResult = withContext(Dispatchers.IO) {
            sliceLocalVideo(inputFile, library, options, soundMode, outputDir, this@LibraryShotsFragment, slicePrefix)
        }
        // The thrown message starts with "视频时长不足 N 秒", the exact pattern classifySlicingError
        // parses to tell the user the minimum length.
        if (sliceResult.slicePaths.isEmpty()) {
            throw IllegalStateException(
                "视频时长不足 ${library.sliceSeconds} 秒, 切不出任何片段"
            )
        }

        // Counts only the slices from this run, not the ones already in older buckets. This count
        // is what reportSliced and the success message receive.
        val totalSlices = sliceResult.slicePaths.size
        // Existing buckets are read back so the new slices are added to them rather than replacing
        // them.
        val oldBuckets = withContext(Dispatchers.Default) {
            parseOldBuckets(this@LibraryShotsFragment, library)
        }
        Log.e(
            TAG,
            "[LibraryShots] 合并旧桶: oldBuckets.size=" + oldBuckets.size + " (总 " + oldBuckets.sumOf { it.size } + " 段)" +
                " + newSlices=" + sliceResult.slicePaths.size + " 段"
        )
        val mergedBuckets = withContext(Dispatchers.Default) {
            mergeSliceBuckets(oldBuckets, sliceResult, library)
        }
        Log.e(
            TAG,
            "[LibraryShots] 合并后新桶: buckets.size=" + mergedBuckets.size + " (总 " + mergedBuckets.sumOf { it.size } + " 段)"
        )
        // 写入不可取消, 保证 Room 状态完整
        withContext(NonCancellable + Dispatchers.IO) {
            // The buckets written here are the merged old-plus-new list, while totalSlices counts
            // only this run's slices.
            reportSliced(mergedBuckets, totalSlices)
        }
        Log.e(
            TAG,
            "[LibraryShots] 切镜成功, Room 已写入 READY + bucketPlan, totalSlices=$totalSlices, buckets=${mergedBuckets.size}"
        )
        // 切镜成功 UI 反馈 — view lifecycle 校验
        try {
            // The status card shows the done text and a full bar only while the view is visible.
            // The outer finally hides the card right after.
            if (view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                binding.tvSlicingStatus.text = getString(R.string.slicing_status_done, totalSlices)
                binding.progressSlicing.progress = 100
            }
            // 切回主线程
            withContext(Dispatchers.Main) { }
            // The view is checked again, because the view may have gone away during the previous
            // step.
            if (view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                FancySnackbar.success(
                    binding.root,
                    "切镜完成: 共 $totalSlices 段, ${library.bucketCount} 桶, 可一键生成",
                )
            }
        } catch (e: Exception) {
            // UI 操作失败不影响 Room 状态 — 只记录, 不再走错误分支
            Log.e(TAG, "[LibraryShots] 切镜成功 UI 反馈失败 (不影响 Room): ${e.message}")
        }
    }

    /** 把用户选的视频 URI 复制到应用私有目录. */
    fun copyUriToCache(context: Context, uri: Uri, libraryId: Long): File {
        // Each library has one fixed input.mp4 path, so each upload overwrites the previous copy.
        val cacheDir = File(context.filesDir, "libraries/$libraryId")
        cacheDir.mkdirs()
        val target = File(cacheDir, "input.mp4")
        // The use block closes the input stream even when the null check or the copy throws.
        val copied = context.contentResolver.openInputStream(uri).use { input ->
            if (input == null) {
                // The message starts with "无法打开 URI", which classifySlicingError matches after
                // lowercasing.
                throw IllegalArgumentException("无法打开 URI: $uri (openInputStream 返回 null, 检查选择器权限)")
            }
            // copyTo returns the number of bytes copied, and that count becomes the value of this
            // use block.
            target.outputStream().use { input.copyTo(it) }
        }
        // 大小为 0: 源文件不可读/损坏
        if (copied <= 0L) {
            // An empty copy is rejected here rather than left for ffprobe, so the user gets the
            // specific 0-byte hint.
            throw IllegalArgumentException("拷贝后文件大小为 0, 源 URI 不可读或文件损坏: $uri")
        }
        android.util.Log.i(TAG, "拷贝成功: ${target.absolutePath}, ${copied} bytes")
        return target
    }

    private fun onBucketAction(action: BucketAction) {
        // Any other action type is ignored.
        when (action.type) {
            BucketAction.ActionType.UP -> viewModel.moveBucketUp(action.bucketIndex)
            BucketAction.ActionType.DOWN -> viewModel.moveBucketDown(action.bucketIndex)
            BucketAction.ActionType.SHUFFLE -> viewModel.shuffleBucket(action.bucketIndex)
            BucketAction.ActionType.PREVIEW_CLIP -> startBucketPreview(action)
            else -> {}
        }
    }

    /** 启动整桶预览. */
    private fun startBucketPreview(action: BucketAction) {
        // Reads the flow's current value rather than collecting it, so the preview uses whatever
        // list is shown at the moment of the tap.
        val buckets = viewModel.buckets.value
        if (buckets.isEmpty()) return
        // An index that no longer exists, for example after the list changed, does nothing instead
        // of crashing.
        val clips = buckets.getOrNull(action.bucketIndex) ?: return
        if (clips.isEmpty()) return
        // Bucket numbers are 1-based for display: index 0 is shown as bucket 1.
        val title = getString(R.string.bucket_index_label_format, action.bucketIndex + 1)
        // The clip position is clamped to the bucket. For example, clipPos 9 in a four-clip bucket
        // opens at position 3.
        BucketPreviewActivity.start(
            requireContext(),
            title,
            clips,
            action.clipPos.coerceIn(0, clips.lastIndex),
        )
    }

    /** 上传前选声音处理模式。 */
    private fun showSoundModeDialog(uri: Uri) {
        // A new binding is inflated each time, so every dialog starts with the mute option
        // checked.
        val dlg = DialogSoundModeBinding.inflate(layoutInflater)
        dlg.rbMuteOnly.isChecked = true  // 默认静音
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.sound_mode_dialog_title)
            .setView(dlg.root)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.common_confirm) { _, _ ->
                val selectedMode = when (dlg.rgSoundMode.checkedRadioButtonId) {
                    R.id.rb_bgm_only -> SoundMode.BGM_ONLY
                    R.id.rb_keep_original -> SoundMode.KEEP_ORIGINAL
                    else -> SoundMode.MUTE_ONLY
                }
                // 每次切镜使用独立 prefix, 避免覆写前次切镜产物
                val prefix = "v_${java.util.UUID.randomUUID().toString().replace("-", "").take(8)}"
                startSlicing(uri, selectedMode, prefix)
            }
            .show()
    }

    // ----------------------------------------------------------------
    // ⑤【Observers】Flow 订阅启动
    // 订阅 viewModel.buckets / viewModel.library：桶数据更新 adapter + 更新空态，
    // library 更新时同步 sliceSeconds 并刷新切片阶段进度卡片 UI
    // ----------------------------------------------------------------
    /**
     * 启动所有 Flow 订阅协程
     * @param scope 协程作用域
     */
    private fun launchObservers(scope: CoroutineScope) {
        // This collector submits only non-empty lists. For an empty list it only switches the
        // views; the collector in onViewCreated clears the adapter.
        scope.launch {
            viewModel.buckets.collect { buckets ->
                val isEmpty = buckets.isEmpty()
                binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
                binding.rvBuckets.visibility = if (isEmpty) View.GONE else View.VISIBLE
                if (!isEmpty) {
                    // 把 sliceSeconds 透传给适配器
                    adapter.sliceSeconds = viewModel.library.value?.sliceSeconds ?: 1
                    adapter.submitList(buckets)
                }
                // 不在此处设置 btnUpload 文案，由 library Flow 的全局状态统一管理
            }
        }

        // 订阅 library Flow：将 sliceSeconds 同步到 adapter；
        // 处理中且 slicedCount>0 时显示进度卡片，lastPercentShown 原子记录上次百分比，
        // 百分比变化时才更新进度条。
        scope.launch {
            // Each emission updates the adapter's slice length, the progress card and the button
            // text.
            viewModel.library.collect { library ->
                // 同步 sliceSeconds 到 adapter（若有变化则刷新已渲染行）
                val newSliceSeconds = library?.sliceSeconds ?: 1
                // Rows already drawn still show the old length, so a change forces a full redraw.
                // Setting the same value again causes no redraw.
                if (adapter.sliceSeconds != newSliceSeconds) {
                    adapter.sliceSeconds = newSliceSeconds
                    adapter.notifyDataSetChanged() // 刷新已渲染的时长文本
                }
                val isProcessing = library?.status == "PROCESSING"
                val slicedCount = library?.slicedCount ?: 0
                // While processing, the log is written only when slicedCount is 0 or a multiple of
                // 5. Outside processing, every emission is logged.
                val shouldLog = if (slicedCount == 0 || slicedCount % 5 == 0) true else !isProcessing
                if (shouldLog) {
                    Log.i("LibraryShotsFragment", "[LibraryShotsFragment] library.collect: id=${library?.id} status=${library?.status} slicedCount=$slicedCount totalSlices=${library?.totalSlices}")
                }
                // The card is shown only once at least one slice is counted. At slicedCount 0 in
                // PROCESSING, the card's visibility is left as it was.
                if (isProcessing && (library?.slicedCount ?: 0) > 0) {
                    binding.cardSlicingStatus.visibility = View.VISIBLE
                    val total = if ((library?.totalSlices ?: 0) > 0) library!!.totalSlices else 0
                    // Integer percent. For example, 7 of 20 slices gives 7*100/20 = 35, and a
                    // total of 0 gives 0 instead of dividing by zero.
                    val percent = if (total > 0) (slicedCount * 100 / total) else 0
                    // getAndSet stores the new percent and returns the old one. The text is
                    // updated every time, but the bar moves only when the percent changes.
                    val prev = lastPercentShown.getAndSet(percent)
                    binding.tvSlicingStatus.text = getString(R.string.slicing_status_resuming, slicedCount, total, percent)
                    if (prev != percent) binding.progressSlicing.progress = percent
                } else if (!isProcessing) {
                    // A status other than PROCESSING hides the card, whether slicing ended in
                    // READY or an error.
                    binding.cardSlicingStatus.visibility = View.GONE
                }
                // The button text is set again on every emission.
                binding.btnUpload.text = getString(R.string.upload_local)
            }
        }
    }

    /** 将当前库状态标记为 CREATING */
    suspend fun markCreating() {
        // Writes the literal status string; the library observer compares such strings, as with
        // "PROCESSING".
        libraryRepository.updateStatus(libraryId, "CREATING")
    }

    /** 切片完成后写入分桶结果；返回值为最后一条日志调用的结果 */
    suspend fun reportSliced(buckets: List<List<String>>, totalSlices: Int): Int {
        Log.e("LibraryShotsFragment", "[DEBUG-A2-B] 调用 onSliceFinished, libraryId=$libraryId, buckets.size=${buckets.size}, totalSlices=$totalSlices")
        // The whole merged bucket list is passed in; the sliced count itself is only logged here.
        libraryRepository.onSliceFinished(libraryId, buckets)
        return Log.e("LibraryShotsFragment", "[DEBUG-A2-B] onSliceFinished 返回, Room 应已写入 READY")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before the binding reference is dropped, so the RecyclerView
        // releases its adapter.
        binding.rvBuckets.adapter = null
        // From here on binding throws, which is why the slicing coroutine checks view before
        // touching it.
        _binding = null
    }

    /**
     * 检测是否运行在 Android 模拟器上 (用于诊断日志).
     *
     * 检测 generic / goldfish / ranchu / vbox86p / emulator / simulator / QC_Reference_Phone 等模拟器特征.
     */
    private fun isEmulator(): Boolean {
        // Because && binds tighter than ||, the first clause needs both BRAND and DEVICE to start
        // with "generic"; any later clause alone is enough.
        return Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
            || Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.HARDWARE.contains("goldfish")
            || Build.HARDWARE.contains("ranchu")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
            || Build.MANUFACTURER.contains("Genymotion")
            || Build.PRODUCT.contains("sdk_google")
            || Build.PRODUCT.contains("vbox86p")
            || Build.PRODUCT.contains("emulator")
            || Build.PRODUCT.contains("simulator")
            || Build.BOARD == "QC_Reference_Phone"
    }
}
