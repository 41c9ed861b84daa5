/*
 * Shows the detail screen of one article task, whose id comes from the fragment arguments, and
 * forwards every button tap to the view model. The view model's state stream drives the progress
 * panel and fills the screen on Success, while its event stream opens dialogs, copies the title,
 * shows toasts and drives the video download. A download moves from the button, to the view model,
 * through progress events, to DownloadReady, then to a copy of the sandbox file into the system
 * video collection, and finally to onDownloadSaved. View access must stay between onCreateView and
 * onDestroyView, because the binding exists only in that span.
 */
package com.telsarel.ai.app.feature.article

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentArticleDetailBinding
import com.telsarel.ai.app.feature.article.data.ArticleFull
import com.telsarel.ai.app.feature.article.data.ArticleStatus
import com.telsarel.ai.app.quota.ActivationFragment
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 文案任务详情页：渲染解析结果 / 提供 AI 改写 / 复制 title / 预填视频任务。
 */
@AndroidEntryPoint
class ArticleDetailFragment : Hilt_ArticleDetailFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the loaded task and any running work outlive
     * view recreation but not the fragment.
     */
    private val viewModel: ArticleDetailViewModel by viewModels()

    private var _binding: FragmentArticleDetailBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so late callbacks such as the
     * redeem listener read _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Set on each Success render and read only to name the download in the progress label.
     */
    private var currentTask: ArticleFull? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentArticleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument falls back to -1, which fails the check below, so the screen shows a
        // toast and pops itself before wiring anything.
        val taskId = arguments?.getLong(ARG_TASK_ID, -1L) ?: -1L
        if (taskId < 0) {
            Toast.makeText(requireContext(), "任务 id 无效", Toast.LENGTH_LONG).show()
            parentFragmentManager.popBackStack()
            return
        }

        binding.btnBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnFix.setOnClickListener { viewModel.aiFix() }
        binding.btnRewrite.setOnClickListener {
            viewModel.aiRewrite()
        }
        binding.btnSave.setOnClickListener {
            // The text is trimmed before the blank check, so whitespace-only input is rejected and
            // saved text never has surrounding spaces.
            val text = binding.etTranscript.text?.toString().orEmpty().trim()
            if (text.isBlank()) {
                Toast.makeText(requireContext(), "文案不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            viewModel.saveTranscript(text)
        }
        binding.btnReplicate.setOnClickListener { viewModel.prefillVideo() }
        binding.btnCopyTitle.setOnClickListener { viewModel.copyTitle() }
        // The button stays disabled until DownloadFailed, DownloadReady or a later Success render
        // enables it again, which blocks double taps during one download.
        binding.btnDownloadVideo.setOnClickListener {
            val name = currentTask?.title?.takeIf { it.isNotBlank() } ?: "article"
            showDownloadProgressUi(name)
            binding.btnDownloadVideo.isEnabled = false
            viewModel.downloadOriginal()
        }
        // The download panel starts hidden and only becomes visible when a download is started.
        binding.groupDownloadProgress.visibility = View.GONE

        // Both collectors run as sibling coroutines only while the view is at least STARTED, and
        // they are restarted each time it returns to that state.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect(::renderState) }
                launch { viewModel.event.collect(::handleEvent) }
            }
        }

        viewModel.loadDetail(taskId)
    }

    /**
     * Loading and Polling only change the progress panel; the task content is touched only on
     * Success, and an Error keeps whatever was last rendered.
     */
    private fun renderState(state: ArticleDetailViewModel.UiState) {
        when (state) {
            is ArticleDetailViewModel.UiState.Loading -> {
                binding.groupProgress.visibility = View.VISIBLE
                binding.progressBar.isIndeterminate = true
                binding.tvProgress.text = "加载中..."
            }
            is ArticleDetailViewModel.UiState.Polling -> {
                binding.groupProgress.visibility = View.VISIBLE
                binding.progressBar.isIndeterminate = false
                // Polling switches the bar to determinate and animates it to the given progress
                // value.
                binding.progressBar.setProgressCompat(state.progress, true)
                binding.tvProgress.text = state.statusLabel
            }
            is ArticleDetailViewModel.UiState.Success -> {
                binding.groupProgress.visibility = View.GONE
                renderTask(state.task)
                // Stored after rendering, so download naming uses the task that is currently on
                // screen.
                currentTask = state.task
            }
            is ArticleDetailViewModel.UiState.Error -> {
                binding.groupProgress.visibility = View.GONE
                Toast.makeText(requireContext(), state.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun renderTask(task: ArticleFull) {
        binding.tvHeaderTitle.text = task.title?.takeIf { it.isNotBlank() } ?: "未命名"
        binding.tvTitle.text = task.title?.takeIf { it.isNotBlank() } ?: "未命名"

        // The header line combines the platform and status labels, for example a douyin task gives
        // "抖音 · " followed by the status label.
        val statusEnum = ArticleStatus.of(task.status)
        val platformLabel = platformLabel(task.platform)
        binding.tvPlatformStatus.text = "$platformLabel · ${statusEnum.label()}"

        binding.tvSource.text = task.sourceUrl.orEmpty()
        binding.tvSource.visibility = if (task.sourceUrl.isNullOrBlank()) View.GONE else View.VISIBLE

        binding.ivCover.let { view ->
            val url = task.coverUrl
            // The load is asynchronous; the listener below only logs its outcome, and the same
            // drawable is used as placeholder and on error.
            val loader = Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context)
                .data(url)
                .target(view)
                .crossfade(true)
                .placeholder(R.drawable.ic_tab_article)
                .error(R.drawable.ic_tab_article)
                .listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                        Log.d("TelsaRelAIArticle", "[cover-load] start task_id=${task.id}")
                    }

                    override fun onCancel(request: ImageRequest) {
                        Log.w("TelsaRelAIArticle", "[cover-load] cancel task_id=${task.id}")
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        Log.w("TelsaRelAIArticle", "[cover-load] error task_id=${task.id} throwable=${result.throwable.javaClass.simpleName}: ${result.throwable.message}")
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        Log.d("TelsaRelAIArticle", "[cover-load] success task_id=${task.id}")
                    }
                })
                .build()
            loader.enqueue(request)

            // This log runs right after enqueue, before the image has finished loading.
            Log.d("TelsaRelAIArticle", "[cover] task_id=${task.id} coverUrl=${url ?: "<null>"} platform=${task.platform} status=${task.status}")
        }

        // Every Success render replaces the editor text with the stored transcript.
        binding.etTranscript.setText(task.transcript ?: "")

        // A null or empty map hides the card; otherwise each entry becomes one line with its value
        // cut to 200 characters, such as "• hook: ...".
        task.analysisJson?.takeIf { it.isNotEmpty() }?.let { json ->
            binding.cardAnalysis.visibility = View.VISIBLE
            binding.tvAnalysis.text = json.entries.joinToString("\n") { (k, v) ->
                "• $k: ${v.toString().take(200)}"
            }
        } ?: run { binding.cardAnalysis.visibility = View.GONE }

        // Each script item is numbered from 1 and shows its "copy" value, so an item without that
        // key renders as just "【1】".
        task.scriptJson?.takeIf { it.isNotEmpty() }?.let { list ->
            binding.cardScript.visibility = View.VISIBLE
            binding.tvScript.text = list.mapIndexed { idx, item ->
                "【${idx + 1}】${item["copy"]?.toString().orEmpty()}"
            }.joinToString("\n\n")
        } ?: run { binding.cardScript.visibility = View.GONE }

        // 渲染字幕按钮
        if (!task.srtUrl.isNullOrBlank()) {
            binding.tvSrt.visibility = View.VISIBLE
            // Failures such as no app being able to open the link are caught and shown as a toast
            // instead of crashing.
            binding.tvSrt.setOnClickListener {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(task.srtUrl)
                    )
                    startActivity(intent)
                } catch (_: Exception) {
                    Toast.makeText(requireContext(), "无法打开字幕链接", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            binding.tvSrt.visibility = View.GONE
        }

        // 状态 5 = 失败, 4 = 完成
        if (task.status == ArticleStatus.CODE_FAILED && !task.errorMsg.isNullOrBlank()) {
            binding.cardError.visibility = View.VISIBLE
            binding.tvErrorMsg.text = task.errorMsg
        } else {
            binding.cardError.visibility = View.GONE
        }

        // Fix, rewrite, replicate and download are enabled only for finished tasks, while copy
        // title depends only on a non-blank title.
        val doneEnabled = task.status == ArticleStatus.CODE_DONE
        binding.btnFix.isEnabled = doneEnabled
        binding.btnRewrite.isEnabled = doneEnabled
        binding.btnReplicate.isEnabled = doneEnabled
        binding.btnCopyTitle.isEnabled = !task.title.isNullOrBlank()
        binding.btnDownloadVideo.isEnabled = doneEnabled
    }

    private fun handleEvent(event: ArticleDetailViewModel.Event) {
        when (event) {
            is ArticleDetailViewModel.Event.RewriteReady -> {
                // Confirming saves the AI text through the same saveTranscript path as the save
                // button; the negative button only closes the dialog.
                AlertDialog.Builder(requireContext())
                    .setTitle("AI 生成内容 (确认替换原文?)")
                    .setMessage(event.rewritten)
                    .setPositiveButton("替换并保存") { _, _ ->
                        viewModel.saveTranscript(event.rewritten)
                    }
                    .setNegativeButton("仅查看") { _, _ -> }
                    .show()
            }
            is ArticleDetailViewModel.Event.PrefillReady -> {
                val p = event.prefill
                // The subject is cut to 20 characters, and the upload error part is added only
                // when it is non-blank.
                Toast.makeText(
                    requireContext(),
                    "预填成功: ${p.videoSubject.take(20)} (脚本 ${p.videoScript.length} 字, ${p.paragraphNumber} 段${if (p.videoUploadError.isNotBlank()) ", OSS 异常: ${p.videoUploadError}" else ""})",
                    Toast.LENGTH_LONG
                ).show()
            }
            is ArticleDetailViewModel.Event.InsufficientCredits -> {
                Toast.makeText(
                    requireContext(),
                    event.message,
                    Toast.LENGTH_LONG
                ).show()
                // The toast is shown first, then the redeem screen is pushed so the user can top
                // up.
                openRedeem()
            }
            is ArticleDetailViewModel.Event.Saved -> {
                FancySnackbar.success(binding.root, "已保存 (${event.length} 字)")
            }
            is ArticleDetailViewModel.Event.Error -> {
                Toast.makeText(requireContext(), event.message, Toast.LENGTH_LONG).show()
            }
            is ArticleDetailViewModel.Event.DownloadFailed -> {
                Toast.makeText(requireContext(), event.message, Toast.LENGTH_LONG).show()
                // A failed download hides the panel and enables the button again so the user can
                // retry.
                resetDownloadProgressUi()
                binding.btnDownloadVideo.isEnabled = true
            }
            is ArticleDetailViewModel.Event.TitleReady -> {
                copyToClipboard(event.title)
            }
            is ArticleDetailViewModel.Event.DownloadProgress -> {
                updateDownloadProgressUi(event.downloaded, event.total)
            }
            is ArticleDetailViewModel.Event.DownloadReady -> {
                // The button is enabled again at once, while the album copy continues in its own
                // coroutine.
                finalizeDownloadToAlbum(event.localPath, event.displayName, event.sizeBytes)
                binding.btnDownloadVideo.isEnabled = true
            }
            is ArticleDetailViewModel.Event.DownloadSaved -> {
                // Nothing changes in the UI for this event; it is only logged.
                Log.d("TelsaRelAIArticle", "[download] Fragment 收到 DownloadSaved: ${event.localPath}")
            }
        }
    }

    private fun copyToClipboard(title: String) {
        val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("article_title", title))
        // Titles longer than 20 characters are shown cut with "...", so a 25-character title
        // displays its first 20 followed by "...".
        Toast.makeText(requireContext(), "标题已复制: ${title.take(20)}${if (title.length > 20) "..." else ""}", Toast.LENGTH_SHORT).show()
    }

    /**
     * 显示下载进度条 UI
     */
    private fun showDownloadProgressUi(title: String) {
        binding.groupDownloadProgress.visibility = View.VISIBLE
        // Every new download starts from zero, so a previous run's values never remain visible.
        binding.progressDownload.progress = 0
        binding.tvDownloadLabel.text = "⬇️ 下载中: ${title.take(20)}"
        binding.tvDownloadPercent.text = "0%"
        binding.tvDownloadDetail.text = "0 KB"
    }

    /**
     * 更新下载进度 UI（ViewModel DownloadProgress 事件 → View 层）
     */
    private fun updateDownloadProgressUi(downloaded: Long, total: Long) {
        // Integer division floors the result, for example 512000 of 2048000 bytes gives 25, and an
        // unknown or zero total shows 0%.
        val percent = if (total > 0) ((downloaded * 100 / total).toInt()) else 0
        binding.progressDownload.setProgressCompat(percent, true)
        binding.tvDownloadPercent.text = "$percent%"
        // With a known total the detail line shows "500 KB / 2000 KB" for the numbers above;
        // without one it shows only the downloaded amount.
        if (total > 0) {
            val mb = total / 1024
            val mbDone = downloaded / 1024
            binding.tvDownloadDetail.text = "$mbDone KB / $mb KB"
        } else {
            binding.tvDownloadDetail.text = "${downloaded / 1024} KB"
        }
    }

    /**
     * 重置下载进度 UI（下载或写入相册失败后）
     */
    private fun resetDownloadProgressUi() {
        binding.groupDownloadProgress.visibility = View.GONE
        binding.progressDownload.progress = 0
        binding.tvDownloadPercent.text = "0%"
        binding.tvDownloadDetail.text = "0 KB"
    }

    /**
     * 把 App 沙箱临时文件拷贝到系统相册（MediaStore.Video.Media）。
     *
     * @param localPath 沙箱文件路径
     * @param displayName 相册里显示的文件名
     * @param sizeBytes 文件大小（用于进度文案显示）
     */
    private fun finalizeDownloadToAlbum(localPath: String, displayName: String, sizeBytes: Long) {
        // The copy runs on the IO dispatcher, while UI updates resume on the main thread of the
        // view lifecycle scope, so destroying the view cancels the work.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val uri = withContext(Dispatchers.IO) {
                    copyFileToMediaStore(localPath, displayName)
                }

                // onDownloadSaved is only reported when the album write returned a uri. A null uri
                // shows a toast and hides the progress panel, and the file stays in the sandbox.
                if (uri == null) {
                    Toast.makeText(requireContext(), "写入相册失败, 文件已存到沙箱", Toast.LENGTH_SHORT).show()
                    resetDownloadProgressUi()
                    return@launch
                }

                // The panel stays visible after success and shows the final size taken from
                // sizeBytes.
                binding.progressDownload.setProgressCompat(100, true)
                binding.tvDownloadLabel.text = "✅ 下载完成"
                binding.tvDownloadPercent.text = "100%"
                binding.tvDownloadDetail.text = "${sizeBytes / 1024} KB"
                FancySnackbar.success(binding.root, "已下载到 相册/Movies/TelsaRelAI/Article: $displayName")

                // 通知 VM 文件已写入相册
                viewModel.onDownloadSaved(localPath)
            } catch (e: Exception) {
                // Cancellation is rethrown so a destroyed view is not reported as a failed album
                // write.
                if (e is CancellationException) throw e
                Toast.makeText(requireContext(), "写入相册失败: ${e.message ?: "未知错误"}", Toast.LENGTH_SHORT).show()
                resetDownloadProgressUi()
            }
        }
    }

    /**
     * 把沙箱文件流式拷贝到 MediaStore (Android 10+ 写入 Movies/TelsaRelAI/Article 并使用 IS_PENDING).
     */
    private fun copyFileToMediaStore(localPath: String, displayName: String): Uri? {
        val context = requireContext()
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            // On Android 10 and later the file goes under Movies/TelsaRelAI/Article and is marked
            // pending, which hides it from other apps until the flag is cleared below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Video.Media.RELATIVE_PATH, "${Environment.DIRECTORY_MOVIES}/TelsaRelAI/Article")
                put(MediaStore.Video.Media.IS_PENDING, 1)
            }
        }
        // A failed insert returns null, which the caller turns into the "write failed" toast.
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        try {
            // Without an output stream, the empty row just inserted is deleted before giving up.
            val output = resolver.openOutputStream(uri) ?: run {
                runCatching { resolver.delete(uri, null, null) }
                return null
            }
            // Both streams are closed by use, even on failure, and the copy uses a 64 KiB buffer.
            output.use { out ->
                File(localPath).inputStream().use { input ->
                    input.copyTo(out, bufferSize = 64 * 1024)
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A failure to clear the pending flag is ignored, and the uri is still returned as
                // success.
                runCatching {
                    val done = ContentValues().apply { put(MediaStore.Video.Media.IS_PENDING, 0) }
                    resolver.update(uri, done, null, null)
                }
            }
            return uri
        } catch (e: Exception) {
            // Any copy error removes the partially written row; the sandbox file is left in place.
            runCatching { resolver.delete(uri, null, null) }
            return null
        }
    }

    private fun openRedeem() {
        // The listener forwards the new balance to the view model and shows a snackbar only if the
        // view still exists when redeem finishes.
        val listener = object : ActivationFragment.OnRedeemSuccessListener {
            override fun onRedeemSuccess(remaining: Int) {
                viewModel.onRedeemSuccess(remaining)
                _binding?.let { FancySnackbar.success(it.root, "兑换成功, 余额 $remaining") }
            }
        }
        (requireActivity() as MainActivity).pushSecondaryFragment(
            ActivationFragment.newInstance(listener),
            "activation_article_detail"
        )
    }

    /**
     * Known platform codes map to display names, null or empty gives "未知", and any other code is
     * shown as is, so "foo" displays as "foo".
     */
    private fun platformLabel(platform: String?): String = when (platform) {
        "douyin" -> "抖音"
        "xiaohongshu" -> "小红书"
        "kuaishou" -> "快手"
        "weixin" -> "视频号"
        "bilibili" -> "B站"
        "weibo" -> "微博"
        "tiktok" -> "TikTok"
        "youtube" -> "YouTube"
        "upload" -> "上传文件"
        null, "" -> "未知"
        else -> platform
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no view references while it sits on the back stack.
        _binding = null
    }

    companion object {
        private const val ARG_TASK_ID = "task_id"

        /**
         * The id is stored in the arguments bundle so it survives fragment recreation, and
         * onViewCreated reads it back with the same key.
         */
        fun newInstance(taskId: Long) = ArticleDetailFragment().apply {
            arguments = Bundle().apply { putLong(ARG_TASK_ID, taskId) }
        }
    }
}
