/*
 * Shows a cancelable dialog that lists per-task render progress for one batch, fed by the
 * RenderProgressBus progress flow. newInstance stores the batch id and expected task count in the
 * arguments, and these are read lazily. The list starts as waiting rows; while the view is started
 * it collects the bus map, picks this batch's tasks, refreshes the list and summary, and gathers
 * local paths of successful tasks. Once successes plus failures reach the total, the final status
 * shows and onProgress fires, and the download-all button appears only when nothing failed. The
 * host reacts through the three callback properties.
 */
package com.telsarel.ai.app.library

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.DialogRenderProgressBinding
import com.telsarel.ai.app.render.service.RenderProgressBus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RenderProgressDialogFragment : Hilt_RenderProgressDialogFragment() {

    private var _binding: DialogRenderProgressBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var progressBus: RenderProgressBus
    
    /**
     * Read from the arguments set by newInstance; a missing count gives 0, which yields an empty
     * placeholder list.
     */
    private val batchId: String by lazy { requireArguments().getString(ARG_BATCH_ID) ?: "" }
    private val totalCount: Int by lazy { requireArguments().getInt(ARG_TOTAL_COUNT, 0) }

    /**
     * A set, so a path reported as SUCCESS in many emissions is kept once; mutableSetOf preserves
     * first-insertion order.
     */
    private val successPaths = mutableSetOf<String>()

    var onDownload: ((String) -> Unit)? = null
    /**
     * The second argument is a completion callback; when the host invokes it, the dialog dismisses
     * itself.
     */
    var onDownloadAll: ((List<String>, () -> Unit) -> Unit)? = null
    var onProgress: ((Int, Int, Int) -> Unit)? = null  // (success, fail, total)

    companion object {
        const val TAG = "RenderProgressDialogFragment"
        private const val ARG_BATCH_ID = "arg_batch_id"
        private const val ARG_TOTAL_COUNT = "arg_total_count"

        /**
         * For example, newInstance("b1", 3) opens with three waiting rows and a summary of 0 of 3.
         */
        fun newInstance(batchId: String, totalCount: Int): RenderProgressDialogFragment {
            return RenderProgressDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_BATCH_ID, batchId)
                    putInt(ARG_TOTAL_COUNT, totalCount)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        isCancelable = true
    }

    /**
     * The AlertDialog supplies the button bar; onCreateView puts the content in its body, and
     * onStart replaces the Cancel listener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setNegativeButton(R.string.common_cancel, null).create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogRenderProgressBinding.inflate(inflater, container, false)
        (dialog as AlertDialog).setView(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        val adapter = RenderProgressAdapter { path ->
            onDownload?.invoke(path)
        }
        binding.rvProgress.layoutManager = LinearLayoutManager(requireContext())
        binding.rvProgress.adapter = adapter

        // Placeholder entries, all waiting, until the first progress update arrives
        val initList = List(totalCount) { 
            RenderProgressBus.TaskProgress(it, totalCount, 0, RenderProgressBus.TaskStatus.WAITING)
        }
        adapter.submitList(initList)
        
        binding.tvProgressSummary.text = getString(R.string.render_dialog_summary_format, 0, totalCount)
        binding.tvProgressStatus.text = getString(R.string.render_task_status_running)
        binding.btnDownloadAll.visibility = View.GONE

        binding.btnDownloadAll.setOnClickListener {
            onDownloadAll?.invoke(successPaths.toList()) { 
                // The host may call back after the dialog is already gone, so it dismisses only
                // while still attached.
                if (isAdded) dismiss()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return,
            // so bindings are never touched while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                progressBus.progress.collect { batchStateMap ->
                    val tasks = batchStateMap[batchId] ?: emptyList()
                    // An emission with no entries for this batch leaves the current list
                    // unchanged.
                    if (tasks.isEmpty()) return@collect

                    // Track success paths
                    for (task in tasks) {
                        if (task.status == RenderProgressBus.TaskStatus.SUCCESS && !task.localPath.isNullOrBlank()) {
                            successPaths.add(task.localPath)
                        }
                    }

                    adapter.submitList(tasks)

                    // Example with a total of 3 and statuses SUCCESS, FAILED, WAITING: 1 + 1 = 2 <
                    // 3, so the batch still counts as running.
                    val successCount = tasks.count { it.status == RenderProgressBus.TaskStatus.SUCCESS }
                    val failedCount = tasks.count { it.status == RenderProgressBus.TaskStatus.FAILED }

                    binding.tvProgressSummary.text = getString(R.string.render_dialog_summary_format, successCount, totalCount)

                    // There is no one-time guard, so every later emission that still meets this
                    // condition calls onProgress again.
                    if (successCount + failedCount >= totalCount) {
                        if (failedCount == 0) {
                            binding.tvProgressStatus.text = getString(R.string.render_dialog_all_done)
                        } else {
                            binding.tvProgressStatus.text = getString(R.string.render_dialog_partial_done, failedCount)
                        }
                        onProgress?.invoke(successCount, failedCount, totalCount)
                        if (failedCount == 0) {
                            // Any failure keeps the download-all button hidden, even though the
                            // successful paths were collected.
                            binding.btnDownloadAll.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        (dialog as? AlertDialog)?.apply {
            // Cancel dismisses through the fragment, so the fragment itself is removed rather than
            // only its dialog window.
            setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.common_cancel)) { _, _ ->
                this@RenderProgressDialogFragment.dismiss()
            }
            getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.douyin_pink))
        }
    }

    override fun onDestroyView() {
        // Cleared before super so no binding outlives the view; the collector has already been
        // cancelled along with the view lifecycle.
        _binding = null
        super.onDestroyView()
    }
}
