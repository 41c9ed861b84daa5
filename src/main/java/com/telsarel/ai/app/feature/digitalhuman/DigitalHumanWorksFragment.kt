/*
 * Shows the user's digital-human generation tasks in a RecyclerView, fetching pages of PAGE_SIZE
 * from the repository and merging them into one list. Every fetched page first passes through
 * syncActiveStatuses, which refetches details of running or pending tasks in parallel, before the
 * list goes to the adapter. A shared loading flag keeps first-page and load-more requests from
 * overlapping, and allLoaded stops further paging. After each successful load,
 * startPollingIfNeeded keeps at most one view-scoped loop alive that re-syncs active tasks until
 * none remain or the view is destroyed.
 */
package com.telsarel.ai.app.feature.digitalhuman

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentDigitalHumanWorksBinding
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanTaskDto
import com.telsarel.ai.app.util.SystemBarInsets
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 数字人作品列表：支持首次加载与分页加载更多，点击作品进入播放页。
 */
@AndroidEntryPoint
class DigitalHumanWorksFragment : Hilt_DigitalHumanWorksFragment() {

    companion object {
        /**
         * Wait before each poll tick; the tick's detail requests run after it, so ticks are spaced
         * at least this far apart.
         */
        private const val POLL_INTERVAL_MS = 4_000L
        /**
         * A page shorter than this is treated as the last page.
         */
        private const val PAGE_SIZE = 20
    }

    private var _binding: FragmentDigitalHumanWorksBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; code that may run after the view is gone
     * reads _binding instead.
     */
    private val binding get() = _binding!!

    @Inject lateinit var repository: DigitalHumanRepository

    private lateinit var taskAdapter: DigitalHumanTaskAdapter

    /**
     * Always replaced with a new list, never mutated, so the poll loop can tell by reference
     * whether a load swapped it mid-tick.
     */
    private var tasks: List<DigitalHumanTaskDto> = emptyList()
    /**
     * Page number of the last successfully loaded page, starting at 1.
     */
    private var page = 1
    /**
     * A total of 0 is treated as unknown, leaving only the short-page rule to end paging.
     */
    private var total = 0
    private var loading = false
    private var allLoaded = false

    private var pollJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        _binding = FragmentDigitalHumanWorksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarInsets.addStatusBarPadding(binding.root)

        binding.btnBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.btnRefresh.setOnClickListener { loadFirstPage() }
        binding.btnMore.setOnClickListener { loadMore() }

        taskAdapter = DigitalHumanTaskAdapter(::onTaskClick, ::onTaskDownload)
        binding.rvTasks.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTasks.adapter = taskAdapter

        binding.rvTasks.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls page, and never while a request is in flight or after the
                // end.
                if (dy <= 0 || loading || allLoaded) return
                val layout = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // With 20 items, the last visible position reaching 17 requests the next page.
                if (layout.findLastVisibleItemPosition() >= taskAdapter.itemCount - 3) loadMore()
            }
        })

        loadFirstPage()
    }

    private fun loadFirstPage() {
        if (loading) return
        loading = true
        // The old list stays visible until the response replaces it.
        page = 1
        allLoaded = false
        binding.progress.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = repository.getTasksPage(page = page, pageSize = PAGE_SIZE)
                total = result.total
                tasks = syncActiveStatuses(result.items)
                // With 20 items and total 20 paging ends on a full page; with total 0 it continues
                // until a page returns fewer than 20.
                allLoaded = result.items.size < PAGE_SIZE || (total > 0 && tasks.size >= total)
                taskAdapter.submitList(tasks)
                updateBottomState()
                startPollingIfNeeded()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, e.friendlyError())
            } finally {
                loading = false
                // The finally block can run after onDestroyView has cleared the binding.
                _binding?.progress?.visibility = View.GONE
            }
        }
    }

    private fun loadMore() {
        if (loading || allLoaded) return
        loading = true
        binding.btnMore.text = "加载中..."

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val nextPage = page + 1
                val result = repository.getTasksPage(page = nextPage, pageSize = PAGE_SIZE)
                // Committed only after the request succeeds, so a failed load retries the same
                // page.
                page = nextPage
                total = result.total
                val synced = syncActiveStatuses(result.items)
                tasks = (tasks + synced)
                    .distinctBy { it.taskNo }
                allLoaded = result.items.size < PAGE_SIZE || (total > 0 && tasks.size >= total)
                taskAdapter.submitList(tasks)
                updateBottomState()
                startPollingIfNeeded()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, e.friendlyError())
            } finally {
                loading = false
                if (_binding != null) updateBottomState()
            }
        }
    }

    private suspend fun syncActiveStatuses(items: List<DigitalHumanTaskDto>): List<DigitalHumanTaskDto> {
        // Only these two statuses count as in progress; all other tasks pass through unchanged.
        val active = items.filter { it.status == "running" || it.status == "pending" }
        if (active.isEmpty()) return items
        // Waits for every detail request; a failed request falls back to the stale task, so one
        // error does not fail the batch.
        val updated = coroutineScope {
            active.map { task ->
                async {
                    try {
                        repository.getTaskDetail(task.taskNo)
                    } catch (e: Exception) {
                        task
                    }
                }
            }.awaitAll()
        }.associateBy { it.taskNo }
        // Original order is kept; tasks without a refreshed copy stay as they were.
        return items.map { updated[it.taskNo] ?: it }
    }

    private fun updateBottomState() {
        binding.tvEmpty.visibility = if (tasks.isEmpty()) View.VISIBLE else View.GONE
        binding.btnMore.visibility = if (allLoaded || tasks.isEmpty()) View.GONE else View.VISIBLE
        // When called from loadMore's finally, loading is already false, so the label returns to a
        // count such as 40/57.
        binding.btnMore.text = if (loading) "加载中..." else "加载更多（${tasks.size}/$total）"
    }

    private fun startPollingIfNeeded() {
        val hasActiveTask = tasks.any { it.status == "running" || it.status == "pending" }
        if (!hasActiveTask) {
            stopPolling()
            return
        }
        // A running loop already reads the newest list on each tick, so no second loop is started.
        if (pollJob?.isActive == true) return
        pollJob = viewLifecycleOwner.lifecycleScope.launch {
            // Rechecked every tick against the current list, so the loop ends itself once no task
            // is running or pending.
            while (isActive && tasks.any { it.status == "running" || it.status == "pending" }) {
                delay(POLL_INTERVAL_MS)
                val snapshot = tasks
                // Any failure during the sync leaves the snapshot as is, making the tick a no-op.
                val latest = runCatching { syncActiveStatuses(snapshot) }.getOrDefault(snapshot)
                // The adapter and bottom state are only touched when the refreshed list differs
                // and no load replaced the list during this tick.
                if (tasks === snapshot && latest != tasks) {
                    tasks = latest
                    taskAdapter.submitList(tasks)
                    updateBottomState()
                }
            }
            // Clears the reference after the loop exits so a later load can start a new loop.
            stopPolling()
        }
    }

    private fun stopPolling() {
        pollJob?.cancel()
        pollJob = null
    }

    private fun onTaskClick(task: DigitalHumanTaskDto) {
        // Any status other than completed or failed is treated as still being generated.
        when (task.status) {
            "completed" -> {
                val url = task.outputUrl
                if (url.isNullOrBlank()) {
                    FancySnackbar.warning(binding.root, "作品地址暂不可用")
                } else {
                    startActivity(DigitalHumanPlayerActivity.intent(requireContext(), "数字人作品", url))
                }
            }
            "failed" -> {
                // Blank or null server messages fall back to a fixed text.
                val message = task.errorMsg?.takeIf { it.isNotBlank() } ?: "蝉镜合成失败，请重试"
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("生成失败")
                    .setMessage(message)
                    .setPositiveButton("知道了", null)
                    .show()
            }
            else -> {
                FancySnackbar.info(binding.root, "任务正在合成中，请稍候")
            }
        }
    }

    private fun onTaskDownload(task: DigitalHumanTaskDto) {
        val url = task.outputUrl
        if (url.isNullOrBlank()) {
            FancySnackbar.warning(binding.root, "作品地址暂不可用")
        } else {
            // The title uses the last 8 characters of taskNo, or all of it when shorter.
            DigitalHumanDownloader.download(requireContext(), url, "数字人作品 ${task.taskNo.takeLast(8)}")
        }
    }

    /**
     * Falls back to a generic text when the exception has no message.
     */
    private fun Exception.friendlyError(): String = message ?: "请求失败，请稍后重试"

    override fun onDestroyView() {
        // Polling is cancelled before the binding is cleared, since each tick writes to views.
        stopPolling()
        super.onDestroyView()
        _binding = null
    }
}
