/*
 * Turns pasted share text into a parse result and lets the user save the video, the image set or
 * cover, copy the title and share, with a history list of saved videos below. submitParse trims
 * the input and calls parse, which tries the server when logged in and otherwise falls back to the
 * local parser. The result and its share text are stored together in parsed and shareText, and
 * every download, save and copy button reads them. downloadVideo passes a reparse hook to the
 * downloader and then records a DygrabTaskEntity through the DAO. Dependencies come from entry
 * points on the application context, so they can only be fetched while the fragment is attached,
 * and the parsing and downloading flags keep a second tap from starting the same work twice.
 */
package com.telsarel.ai.app.feature.dygrab

import android.content.ActivityNotFoundException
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
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.api.dataOrThrow
import com.telsarel.ai.app.databinding.FragmentDygrabBinding
import com.telsarel.ai.app.feature.dygrab.data.DygrabTaskDao
import com.telsarel.ai.app.feature.dygrab.data.DygrabTaskEntity
import com.telsarel.ai.app.feature.dygrab.data.ShareParseApi
import com.telsarel.ai.app.feature.dygrab.data.ShareParseResp
import com.telsarel.ai.app.util.SystemBarInsets
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 爆款拆解：粘贴分享文本 → 解析（服务端优先，失败降级本地 [DouyinParser]）→ 保存视频 / 封面 / 图集、
 * 复制标题、分享；下方历史记录列表可打开或删除。
 *
 * Hilt 不注入本页，单例依赖经 [DygrabApiEntryPoint] / [DygrabDaoEntryPoint] / [DygrabAuthEntryPoint] 取得。
 */
class DygrabFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; coroutine code that may outlive the
     * view checks this field directly instead of going through binding.
     */
    private var _binding: FragmentDygrabBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so launched coroutines must not
     * rely on it once the view is gone.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated; reading it before the first view is created throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var taskAdapter: DygrabTaskAdapter
    /**
     * These internal getters reach into binding, so they are only valid while the view exists,
     * like binding itself.
     */
    internal val tvListCount get() = binding.tvListCount
    internal val tvListEmpty get() = binding.tvListEmpty
    internal val recyclerTasks: RecyclerView get() = binding.recyclerTasks

    /**
     * requireContext throws when the fragment is detached, so every lazy dependency below must
     * first be touched while attached.
     */
    private val appContext: Context get() = requireContext().applicationContext
    /**
     * Built on the first logged-in parse from the app-wide API client and then reused for the life
     * of the fragment.
     */
    private val shareParseApi: ShareParseApi by lazy {
        EntryPointAccessors.fromApplication(appContext, DygrabApiEntryPoint::class.java).apiClient().create<ShareParseApi>()
    }
    /**
     * Lazy because it needs appContext, which is not available when the fragment is constructed.
     */
    private val downloader by lazy { VideoDownloader(appContext) }
    /**
     * Built when the fragment is constructed, with a 60-second read timeout; only used for
     * blocking image downloads, which run on Dispatchers.IO.
     */
    private val coverClient = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()

    /** 当前解析结果与其分享文本 */
    private var parsed: DouyinParser.DouyinParseResult? = null
    /**
     * Set in the same step as parsed, so a later reparse uses the text that produced the result on
     * screen.
     */
    private var shareText: String? = null
    /**
     * Both flags are only read and written on the main thread, which is why plain vars are enough
     * to block a second start.
     */
    private var parsing = false
    private var downloading = false

    /**
     * Looked up on every call rather than cached; the entry point returns the app's single DAO.
     */
    internal fun dygrabTaskDao(): DygrabTaskDao =
        EntryPointAccessors.fromApplication(appContext, DygrabDaoEntryPoint::class.java).dygrabTaskDao()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDygrabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root by the status bar height so the header is not drawn under it.
        SystemBarInsets.addStatusBarPadding(binding.root)
        binding.tvHeaderTitle.text = getString(R.string.dygrab_title)

        binding.tabVideo.setOnClickListener { showHistory(false) }
        binding.tabHistory.setOnClickListener { showHistory(true) }
        binding.btnPaste.setOnClickListener { pasteFromClipboard() }
        binding.btnSubmit.setOnClickListener { submitParse() }

        binding.resultTabVideo.setOnClickListener { showResultTab(0) }
        binding.resultTabImage.setOnClickListener { showResultTab(1) }
        binding.resultTabText.setOnClickListener { showResultTab(2) }
        binding.btnDownloadVideo.setOnClickListener { downloadVideo() }
        binding.btnDownloadImage.setOnClickListener { saveImages() }
        // Starts both actions independently, and each one runs its own null and empty checks, so
        // one can toast and stop while the other still proceeds.
        binding.btnDownloadAll.setOnClickListener { downloadVideo(); saveImages() }
        binding.btnCopyTitleInTab.setOnClickListener { copyTitle() }

        // The result card and progress views stay hidden until a parse or a download first shows
        // them.
        binding.resultCard.visibility = View.GONE
        binding.groupProgress.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.tvProgressLabel.text = getString(R.string.dygrab_progress_label_idle)

        // Uses the view's lifecycle scope so the adapter's work stops with the view; row taps open
        // the file and long actions ask to delete.
        taskAdapter = DygrabTaskAdapter(viewLifecycleOwner.lifecycleScope, ::openTask, ::askDeleteTask)
        binding.recyclerTasks.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerTasks.adapter = taskAdapter
        binding.tvListEmpty.text = getString(R.string.dygrab_history_empty)
        // Collection runs in the view lifecycle scope and is cancelled in onDestroyView, then
        // restarted when the view is created again.
        viewLifecycleOwner.lifecycleScope.launch { observeTaskList(dygrabTaskDao()) }
        // The screen always opens on the new-parse tab, not on history.
        showHistory(false)
    }

    private fun showHistory(history: Boolean) {
        binding.newContainer.visibility = if (history) View.GONE else View.VISIBLE
        binding.historyContainer.visibility = if (history) View.VISIBLE else View.GONE
        binding.tabVideo.isSelected = !history
        binding.tabHistory.isSelected = history
    }

    /**
     * Tab 0 is video, 1 is image and 2 is text; any other value hides all three panes and
     * deselects every tab.
     */
    private fun showResultTab(tab: Int) {
        binding.resultContentVideo.visibility = if (tab == 0) View.VISIBLE else View.GONE
        binding.resultContentImage.visibility = if (tab == 1) View.VISIBLE else View.GONE
        binding.resultContentText.visibility = if (tab == 2) View.VISIBLE else View.GONE
        binding.resultTabVideo.isSelected = tab == 0
        binding.resultTabImage.isSelected = tab == 1
        binding.resultTabText.isSelected = tab == 2
    }

    private fun pasteFromClipboard() {
        val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the first clip item is read; coerceToText also turns URI or intent clips into text,
        // and a blank result leaves the field unchanged.
        val text = cm.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(requireContext())
        if (!text.isNullOrBlank()) binding.etShareText.setText(text)
    }

    // ============= 解析 =============

    private fun ShareParseResp.toParseResult() = DouyinParser.DouyinParseResult(
        title = title,
        videoUrl = videoUrl,
        imageUrls = imageUrls,
        videoId = videoId,
        author = author,
        duration = duration,
        coverUrl = coverUrl,
        platform = platform,
    )

    /** 已登录时先走服务端解析，任何失败都降级到本地解析。 */
    private suspend fun parse(text: String): DouyinParser.DouyinParseResult {
        // Fetched on every parse so a login or logout since the last call takes effect at once.
        val tokenStore = EntryPointAccessors.fromApplication(appContext, DygrabAuthEntryPoint::class.java).tokenStore()
        if (tokenStore.isLoggedIn()) {
            try {
                // dataOrThrow throws on an unsuccessful response, which lands in the generic catch
                // and falls through to local parsing.
                return requestShareParse(shareParseApi, text).dataOrThrow().toParseResult()
            } catch (e: CancellationException) {
                // Rethrown so a cancelled coroutine stops here and does not fall back to local
                // parsing.
                throw e
            } catch (e: Exception) {
                Log.w(TAG, "服务端解析失败, 降级本地解析: ${e.message}")
            }
        }
        // Reached when logged out or after any server failure; exceptions from the local parser go
        // to the caller.
        return parseWithFallback(text)
    }

    private fun submitParse() {
        // A null editable becomes an empty string, so only non-blank input passes the next check.
        val text = binding.etShareText.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            toast(getString(R.string.dygrab_input_empty_toast))
            return
        }
        // Checked after the empty check, so a second tap during a parse is ignored with no toast.
        if (parsing) return
        parsing = true
        binding.btnSubmit.isEnabled = false
        binding.btnSubmit.text = getString(R.string.dygrab_btn_parse_loading)
        binding.progressBar.visibility = View.VISIBLE
        // Destroying the view cancels this job; the finally block still resets the parsing flag.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = parse(text)
                parsed = result
                shareText = text
                // Tells the downloader when the current links were obtained, before any download
                // can start.
                downloader.setParsedAt(System.currentTimeMillis())
                showResult(result)
                toast(getString(R.string.dygrab_toast_parse_success))
            } catch (e: CancellationException) {
                throw e
            } catch (e: IllegalArgumentException) {
                showParseError(getString(R.string.dygrab_status_parse_invalid_fmt, e.message ?: getString(R.string.dygrab_invalid_arg_default)))
            } catch (e: Exception) {
                showParseError(getString(R.string.dygrab_status_parse_failed_fmt, e.message ?: getString(R.string.dygrab_progress_msg_unknown)))
            } finally {
                // Runs on success, error and cancellation; _binding?.let skips the UI reset if the
                // view is already gone.
                parsing = false
                _binding?.let {
                    it.btnSubmit.isEnabled = true
                    it.btnSubmit.text = getString(R.string.dygrab_btn_parse)
                    it.progressBar.visibility = View.GONE
                }
            }
        }
    }

    private fun showParseError(message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message + "\n\n" + getString(R.string.dygrab_link_retry_hint))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun showResult(p: DouyinParser.DouyinParseResult) {
        binding.resultCard.visibility = View.VISIBLE
        // A blank cover URL becomes null, so the view is given no image rather than a request for
        // an empty URL.
        binding.ivResultVideo.load(p.coverUrl.ifBlank { null })
        // An image post shows its first picture; otherwise the cover is shown.
        binding.ivResultImage.load(p.imageUrls.firstOrNull() ?: p.coverUrl.ifBlank { null })
        binding.tvResultVideoMeta.text = if (p.author.isBlank()) {
            getString(R.string.dygrab_result_video_meta_clean_fmt, p.duration)
        } else {
            getString(R.string.dygrab_result_video_meta_fmt, p.author, p.duration)
        }
        binding.tvResultTitle.text = listOf(
            getString(R.string.dygrab_status_field_title) + p.title,
            getString(R.string.dygrab_status_field_video_id) + p.videoId,
            getString(R.string.dygrab_status_field_url) + p.videoUrl,
        ).joinToString("\n")
        // For example, three image URLs show the count-formatted download label; with none, the
        // button saves the cover instead.
        binding.btnDownloadImage.text = if (p.imageUrls.isNotEmpty()) {
            getString(R.string.dygrab_btn_download_images_fmt, p.imageUrls.size)
        } else {
            getString(R.string.dygrab_btn_save_cover)
        }
        // Image posts have a blank videoUrl, so video download is disabled for them.
        binding.btnDownloadVideo.isEnabled = p.videoUrl.isNotBlank()
        // 图文作品没有视频，直接落到图片页
        showResultTab(if (p.videoUrl.isBlank()) 1 else 0)
    }

    /** 视频直链过期时用同一分享文本重新解析，返回新直链。 */
    internal suspend fun reparseVideoUrl(sourceText: String?): String? {
        // With no share text there is nothing to reparse, so the caller gets null.
        val text = sourceText ?: return null
        val fresh = try {
            parse(text)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any parse failure is reported as null so the caller can give up on refreshing.
            return null
        }
        // A newer parse on screen stays.
        if (fresh.videoId == parsed?.videoId) parsed = fresh
        // A blank fresh URL is turned into null, which the caller treats the same as a failed
        // reparse.
        return fresh.videoUrl.ifBlank { null }
    }

    // ============= 视频下载 =============

    private fun downloadVideo() {
        // toast returns Unit, so this returns early from the function after showing the message.
        val p = parsed ?: return toast(getString(R.string.dygrab_toast_no_task))
        if (p.videoUrl.isBlank()) return toast(getString(R.string.dygrab_image_post_no_video))
        if (downloading) return
        downloading = true
        // Captured now so the reparse hook and the history row use the text of the parse that this
        // download started from.
        val sourceText = shareText
        binding.groupProgress.visibility = View.VISIBLE
        binding.progressDownload.progress = 0
        binding.tvProgressLabel.text = getString(R.string.dygrab_progress_label_downloading_fmt, p.title)
        binding.tvProgressPercent.text = getString(R.string.dygrab_progress_percent_fmt, 0)
        binding.tvProgressDetail.text = ""
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The downloader can detect an expired link, call the reparse hook for a new URL
                // and continue, toasting through onRefreshed.
                val result = downloader.downloadWithAutoRefresh(
                    url = p.videoUrl,
                    title = p.title,
                    shareText = shareText,
                    onProgress = progressCallback(p),
                    onRefreshed = expiredLinkToast(),
                    reparseBlock = { reparseVideoUrlFromFragment(sourceText) },
                )
                val size = result.file.length()
                // The stored videoUrl prefers the refreshed link from parsed when it still refers
                // to the same videoId, and falls back to the URL the download started with.
                dygrabTaskDao().insert(
                    DygrabTaskEntity(
                        videoId = p.videoId,
                        title = p.title,
                        videoUrl = parsed?.takeIf { it.videoId == p.videoId }?.videoUrl ?: p.videoUrl,
                        localPath = result.file.absolutePath,
                        shareText = sourceText.orEmpty(),
                        fileSize = size,
                        platform = p.platform,
                    )
                )
                binding.progressDownload.progress = 100
                binding.tvProgressLabel.text = getString(R.string.dygrab_progress_label_done)
                binding.tvProgressPercent.text = getString(R.string.dygrab_progress_percent_fmt, 100)
                binding.tvProgressDetail.text = listOf(
                    getString(R.string.dygrab_done_file_fmt, result.displayName),
                    getString(R.string.dygrab_done_album_fmt, "Movies/TelsaRelAI"),
                    getString(R.string.dygrab_done_size_fmt, mb(size)),
                ).joinToString("\n")
                // A zero-byte file is still recorded in history; the user only gets a warning
                // toast.
                if (size == 0L) toast(getString(R.string.dygrab_warn_zero_size))
                showDownloadDone(p, result.mediaStoreUri)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w(TAG, "视频下载失败: ${e.message}")
                binding.tvProgressLabel.text = getString(R.string.dygrab_progress_label_failed)
                binding.tvProgressDetail.text = getString(
                    R.string.dygrab_progress_msg_failed_fmt,
                    e.message ?: getString(R.string.dygrab_progress_msg_unknown),
                ) + "\n" + getString(R.string.dygrab_warn_retry_hint)
                toast(getString(R.string.dygrab_toast_download_failed))
            } finally {
                // Reset even on cancellation, so a new view can start a download again.
                downloading = false
            }
        }
    }

    /** 下载进度，从 IO 线程调用，切回主线程刷新。 */
    internal fun updateDownloadProgressUI(cur: Long, total: Long, title: String) {
        // Returns if the view is already gone; post moves the update onto the main thread from the
        // IO caller.
        val root = _binding?.root ?: return
        root.post {
            // Checked again inside the posted block because the view may be destroyed between post
            // and run.
            val b = _binding ?: return@post
            // For example, 5,242,880 of 10,485,760 bytes gives 50; a total of zero or less gives 0
            // and switches the bar to indeterminate.
            val percent = if (total > 0) (cur * 100 / total).toInt().coerceIn(0, 100) else 0
            b.progressDownload.isIndeterminate = total <= 0
            b.progressDownload.progress = percent
            b.tvProgressLabel.text = getString(R.string.dygrab_progress_label_downloading_fmt, title)
            b.tvProgressPercent.text = getString(R.string.dygrab_progress_percent_fmt, percent)
            b.tvProgressDetail.text = if (total > 0) {
                getString(R.string.dygrab_progress_size_known_fmt, mb(cur), mb(total))
            } else {
                getString(R.string.dygrab_progress_size_unknown_fmt, mb(cur))
            }
        }
    }

    private fun showDownloadDone(p: DouyinParser.DouyinParseResult, uri: Uri) {
        // Offers to share the saved video, open the gallery or dismiss the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.dygrab_toast_download_done_fmt, p.title))
            .setPositiveButton(R.string.dygrab_btn_share_video) { _, _ -> shareVideo(p, uri) }
            .setNeutralButton(R.string.dygrab_btn_open_album) { _, _ -> openAlbum() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun shareVideo(p: DouyinParser.DouyinParseResult, uri: Uri) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "video/mp4"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.dygrab_share_subject_fmt, p.title))
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            startActivity(Intent.createChooser(send, getString(R.string.dygrab_btn_share_video)))
        } catch (e: Exception) {
            toast(getString(R.string.dygrab_toast_share_failed_fmt, e.message.orEmpty()))
        }
    }

    private fun openAlbum() {
        try {
            // Asks the system for the app that handles the gallery category; only a missing
            // activity is caught here.
            startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_GALLERY))
        } catch (e: ActivityNotFoundException) {
            toast(getString(R.string.dygrab_toast_open_failed_fmt, e.message.orEmpty()))
        }
    }

    private fun viewUri(uri: Uri, mime: String, chooserTitle: Int) {
        // Read permission is granted so the viewer can open the saved MediaStore item.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(Intent.createChooser(intent, getString(chooserTitle)))
        } catch (e: ActivityNotFoundException) {
            toast(getString(R.string.dygrab_toast_no_video_player))
        }
    }

    // ============= 封面 / 图集 =============

    private fun saveImages() {
        val p = parsed ?: return toast(getString(R.string.dygrab_toast_no_task))
        // Needs either an image list or a cover; a post with images saves those and ignores the
        // cover.
        if (p.imageUrls.isEmpty() && p.coverUrl.isBlank()) return toast(getString(R.string.dygrab_toast_no_pictures))
        viewLifecycleOwner.lifecycleScope.launch {
            if (p.imageUrls.isNotEmpty()) {
                toast(getString(R.string.dygrab_images_toast_starting_fmt, p.imageUrls.size))
                // The blocking downloads run on Dispatchers.IO; saved counts the images that were
                // written, so 0 means every one failed.
                val saved = withContext(Dispatchers.IO) { countSavedImages(p.imageUrls, p) }
                toast(
                    if (saved > 0) getString(R.string.dygrab_images_toast_done_fmt, saved, p.imageUrls.size)
                    else getString(R.string.dygrab_images_toast_failed)
                )
            } else {
                toast(getString(R.string.dygrab_cover_toast_starting))
                val uri = withContext(Dispatchers.IO) { downloadCoverResultUri(p) }
                // Returns from the coroutine after the toast, so no Snackbar is shown on failure.
                if (uri == null) return@launch toast(getString(R.string.dygrab_cover_toast_failed))
                Snackbar.make(binding.root, R.string.dygrab_cover_toast_done, Snackbar.LENGTH_LONG)
                    .setAction(R.string.dygrab_snackbar_action_view) {
                        viewUri(uri, "image/*", R.string.dygrab_chooser_view_cover)
                    }
                    .show()
            }
        }
    }

    /** 下载一张图片写入相册 Pictures/TelsaRelAI，阻塞调用，失败返回 null。 */
    internal fun downloadCoverBytesToMediaStore(url: String, title: String, videoId: String, index: Int? = null): Uri? {
        // Blocking network and disk work; callers in this class run it on Dispatchers.IO.
        val cr = appContext.contentResolver
        var uri: Uri? = null
        return try {
            // Each request sends a fixed Referer header.
            val request = Request.Builder().url(url).header("Referer", "https://www.douyin.com/").build()
            // use closes the response; a non-2xx status or a missing body throws and reaches the
            // catch below.
            val bytes = coverClient.newCall(request).execute().use { rsp ->
                if (!rsp.isSuccessful) throw IllegalStateException("HTTP ${rsp.code}")
                rsp.body?.bytes() ?: throw IllegalStateException("empty body")
            }
            // For title "abc", videoId "v1" and index 2 this gives abc_v1_2_ followed by the
            // current milliseconds and .jpg; titles are cut to 40 characters and a null index
            // drops the _2 part.
            val name = "${title.take(40)}_$videoId${index?.let { "_$it" }.orEmpty()}_${System.currentTimeMillis()}.jpg"
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // RELATIVE_PATH only exists from Android 10, so older versions get the default
                // images location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/TelsaRelAI")
                }
            }
            // uri is assigned before the write, so a failed write can still find the row to
            // remove.
            uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw IllegalStateException("MediaStore.insert 失败")
            (cr.openOutputStream(uri) ?: throw IllegalStateException("openOutputStream 返回 null")).use { it.write(bytes) }
            uri
        } catch (e: Exception) {
            Log.w(TAG, "图片保存失败: ${e.message}")
            // Deletes a row that was created but not filled; runCatching ignores a failed delete
            // so null is still returned.
            uri?.let { runCatching { cr.delete(it, null, null) } }
            null
        }
    }

    private fun copyTitle() {
        val p = parsed ?: return toast(getString(R.string.dygrab_toast_no_task))
        val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the whole system clipboard with the title as plain text.
        cm.setPrimaryClip(ClipData.newPlainText("title", p.title))
        toast(getString(R.string.dygrab_toast_copy_title_fmt, p.title))
    }

    // ============= 历史记录 =============

    private fun openTask(item: DygrabTaskEntity) {
        // A null path or a file that no longer exists shows the missing-file toast.
        val file = item.localPath?.let(::File)
        if (file == null || !file.exists()) return toast(getString(R.string.dygrab_history_file_missing))
        // The authority is built from the package name; getUriForFile throws if no FileProvider
        // with that authority covers the file's path.
        val uri = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.dygrab_chooser_view_video)))
        } catch (e: ActivityNotFoundException) {
            toast(getString(R.string.dygrab_history_no_player))
        }
    }

    private fun askDeleteTask(item: DygrabTaskEntity) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dygrab_history_delete_title)
            .setMessage(getString(R.string.dygrab_history_delete_message_fmt, item.title))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch { confirmDeleteTask(item) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Binary megabytes: 1,572,864 bytes gives 1.5.
     */
    private fun mb(bytes: Long): Double = bytes / 1024.0 / 1024.0

    private fun toast(text: String) {
        // requireContext throws if the fragment has been detached when this is called.
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep the old view hierarchy alive while its view is
        // destroyed.
        _binding = null
    }

    private companion object {
        const val TAG = "DygrabFragment"
    }
}
