/*
 * Lets the user submit either a URL or a picked file to ArticleSubmissionViewModel. A picked
 * content URI is copied into the app cache on the IO dispatcher, and the fragment keeps the
 * resulting File in selectedFile until a Done event deletes it. The tabs switch which input group
 * is visible, and the submit button branches on the selected tab. While the view is at least
 * STARTED, four collectors copy the view model's submitting flag, progress, status text and events
 * onto the views. Views are reachable through binding only between onCreateView and onDestroyView.
 */
package com.telsarel.ai.app.feature.article

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentArticleSubmissionBinding
import com.telsarel.ai.app.quota.QuotaRepository
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class ArticleSubmissionFragment : Hilt_ArticleSubmissionFragment() {

    private var _binding: FragmentArticleSubmissionBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, so only
     * view-lifecycle code may call it.
     */
    private val binding get() = _binding!!

    @Inject lateinit var quotaRepository: QuotaRepository

    private val viewModel: ArticleSubmissionViewModel by viewModels()
    /**
     * Cache copy owned by this fragment. It is deleted when replaced outside a submission, or
     * after Done.
     */
    private var selectedFile: File? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentArticleSubmissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // 切换链接/文件模式
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 is the URL tab and 1 is the file tab. A null tab or any other
                // position changes nothing.
                when (tab?.position) {
                    0 -> showUrlMode()
                    1 -> showFileMode()
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.cardPickFile.setOnClickListener {
            pickFileLauncher.launch("*/*")
        }

        binding.btnSubmit.setOnClickListener {
            // Any tab other than 0 is treated as file mode, which needs a file picked first.
            if (binding.tabs.selectedTabPosition == 0) {
                viewModel.submitUrl(binding.etUrl.text?.toString().orEmpty())
            } else {
                val file = selectedFile
                if (file == null) {
                    android.widget.Toast.makeText(requireContext(), "请先选择文件", android.widget.Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                viewModel.submitFile(file)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view drops below STARTED and relaunched on return,
            // so binding is never touched after the view is gone.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.submitting.collect { submitting ->
                        binding.btnSubmit.isEnabled = !submitting
                        binding.btnSubmit.alpha = if (submitting) 0.5f else 1f
                        binding.progressSubmitSpinner.isVisible = submitting
                        binding.btnSubmit.text = if (submitting) "提交中..." else "开始拆解"
                        // The bar is indeterminate only while submitting with progress still at 0.
                        // This is checked only when submitting changes, not when progress changes.
                        binding.progressBar.isIndeterminate = submitting && viewModel.progress.value == 0
                    }
                }
                launch {
                    viewModel.progress.collect { pct ->
                        binding.progressBar.setProgressCompat(pct, true)
                    }
                }
                launch {
                    viewModel.statusText.collect { text ->
                        binding.tvProgress.text = text
                    }
                }
                launch {
                    viewModel.event.collect { event ->
                        when (event) {
                            is ArticleSubmissionViewModel.Event.Done -> {
                                android.widget.Toast.makeText(requireContext(), "拆解完成", android.widget.Toast.LENGTH_SHORT).show()
                                // Removes the cached copy once the view model reports success.
                                // Popping "article_submission" inclusively then removes this entry
                                // and any entries above it.
                                selectedFile?.delete()
                                selectedFile = null
                                parentFragmentManager.popBackStack("article_submission", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            }
                            is ArticleSubmissionViewModel.Event.Error -> {
                                // On error the file stays selected, so the user can submit again
                                // without picking it again.
                                binding.groupProgress.isGone = true
                                android.widget.Toast.makeText(requireContext(), event.message, android.widget.Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered as a property initialiser, so registration happens before the fragment is
     * created, as the Activity Result API requires.
     */
    private val pickFileLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) handlePickedFile(uri)
    }

    private fun showUrlMode() {
        binding.groupUrl.isVisible = true
        binding.groupFile.isGone = true
    }

    private fun showFileMode() {
        binding.groupUrl.isGone = true
        binding.groupFile.isVisible = true
    }

    private fun handlePickedFile(uri: Uri) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The copy runs on IO. The code after it resumes on the main thread, where it can
                // update views.
                val file = withContext(Dispatchers.IO) { copyUriToCache(uri) }
                val previous = selectedFile
                selectedFile = file
                // The earlier copy is removed unless a submission may still be reading it.
                if (previous != null && previous != file && binding.btnSubmit.isEnabled) previous.delete()
                binding.tvFileName.text = "${file.name}  (${formatSize(file.length())})"
                FancySnackbar.info(binding.root, "已选择: ${file.name}")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                android.widget.Toast.makeText(requireContext(), "读取文件失败: ${e.message}", android.widget.Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * 从 Content URI 把文件复制到 app 私有 cache 目录，返回磁盘上的 File。
     */
    private fun copyUriToCache(uri: Uri): File {
        val ctx = requireContext()
        // The display name is used only for its extension. The fallback name has no dot.
        val name = queryDisplayName(uri) ?: "article_${System.currentTimeMillis()}"
        // For example, "talk.pdf" gives "pdf", while a name with no dot gives "" and falls back to
        // "mp4".
        val ext = name.substringAfterLast('.', "").ifBlank { "mp4" }
        // The cache file is named from the current time rather than the display name.
        val target = File(ctx.cacheDir, "article_${System.currentTimeMillis()}.$ext")
        // If the stream is null, require throws IllegalArgumentException. handlePickedFile catches
        // it and shows it in the failure toast.
        ctx.contentResolver.openInputStream(uri).use { input ->
            require(input != null) { "无法打开文件流" }
            target.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        return target
    }

    private fun queryDisplayName(uri: Uri): String? {
        return try {
            // A null projection returns all columns. A provider that returns no cursor yields
            // null.
            val cursor = requireContext().contentResolver.query(uri, null, null, null, null) ?: return null
            cursor.use { c ->
                val nameIdx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // Returns null when the DISPLAY_NAME column is absent or the cursor has no rows.
                if (nameIdx >= 0 && c.moveToFirst()) c.getString(nameIdx) else null
            }
        } catch (_: Exception) {
            // Any query failure falls back to the generated name instead of aborting the copy.
            null
        }
    }

    private fun formatSize(bytes: Long): String {
        if (bytes <= 0) return "0 B"
        val mb = bytes / (1024.0 * 1024)
        // For example, 1,572,864 bytes is 1.5 MB and shows "1.5 MB", while 512,000 bytes is under
        // 1 MB and shows "500 KB".
        return if (mb >= 1) "%.1f MB".format(mb) else "%.0f KB".format(bytes / 1024.0)
    }

    /**
     * Dropping the binding stops the fragment from holding the destroyed view hierarchy.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
