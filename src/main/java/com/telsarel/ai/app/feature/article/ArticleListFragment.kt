/*
 * Shows a paged list of article tasks from ArticleListViewModel, drawing one of four UI states and
 * showing toasts for one-off events. The view binding is created in onCreateView, wired up in
 * onViewCreated and released in onDestroyView, so it may only be used between those calls.
 * Scrolling near the end asks the view model for more items, while swipe-to-refresh and first
 * creation reload the list. Row taps, long presses and the button lead to the detail screen, a
 * delete prompt and the submission screen through MainActivity.
 */
package com.telsarel.ai.app.feature.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.databinding.FragmentArticleListBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 文章任务列表页。
 */
@AndroidEntryPoint
class ArticleListFragment : Hilt_ArticleListFragment() {
    /**
     * Nullable backing field so the view tree can be dropped in onDestroyView while the fragment
     * lives on; binding throws if read outside that window.
     */
    private var _binding: FragmentArticleListBinding? = null
    internal val binding get() = _binding!!

    internal val viewModel: ArticleListViewModel by viewModels()
    /**
     * Assigned in onViewCreated before the state collectors start, which renderState's Success
     * branch relies on.
     */
    private lateinit var adapter: ArticleTaskAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentArticleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ArticleTaskAdapter(
            onClick = { task -> openDetail(task.id) },
            onLongClick = { task -> confirmDelete(task.id, task.title.orEmpty()) },
        )
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val lm = rv.layoutManager as LinearLayoutManager
                val lastVisible = lm.findLastVisibleItemPosition()
                // Example: with 20 items, loadMore fires once the last visible position reaches
                // 17, and again on each further scroll callback while it stays there; on an empty
                // list -1 >= -3 also fires it, so loadMore must tolerate repeated calls.
                val total = lm.itemCount
                // 距列表末尾 3 项以内时加载下一页
                if (lastVisible >= total - 3) viewModel.loadMore()
            }
        })

        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.fabNew.setOnClickListener { openSubmission() }

        // Refresh only on first creation; on recreation the retained view model's current state is
        // used instead of reloading.
        if (savedInstanceState == null) viewModel.refresh()

        // Collecting under the view lifecycle while STARTED stops collection when the view stops
        // and before it is destroyed, so binding is never touched after onDestroyView; each flow
        // has its own child coroutine so one collect does not block the others.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect { renderState(it) } }
                launch { viewModel.refreshing.collect { binding.swipeRefresh.isRefreshing = it } }
                launch {
                    viewModel.event.collect { evt ->
                        when (evt) {
                            is ArticleListViewModel.Event.Deleted ->
                                Toast.makeText(requireContext(), "已删除", Toast.LENGTH_SHORT).show()
                            is ArticleListViewModel.Event.Error ->
                                Toast.makeText(requireContext(), evt.message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Each non-success branch sets every child view explicitly so nothing from an earlier state
     * lingers; Success hides the whole container and leaves its children as they were.
     */
    internal fun renderState(state: ArticleListViewModel.UiState) {
        when (state) {
            is ArticleListViewModel.UiState.Loading -> {
                binding.stateContainer.isVisible = true
                binding.progress.isVisible = true
                binding.tvEmpty.isVisible = false
                binding.tvError.isVisible = false
                binding.recycler.isVisible = false
            }
            is ArticleListViewModel.UiState.Empty -> {
                binding.stateContainer.isVisible = true
                binding.progress.isVisible = false
                binding.tvEmpty.isVisible = true
                binding.tvError.isVisible = false
                binding.recycler.isVisible = false
            }
            is ArticleListViewModel.UiState.Error -> {
                binding.stateContainer.isVisible = true
                binding.progress.isVisible = false
                binding.tvEmpty.isVisible = false
                binding.tvError.isVisible = true
                binding.tvError.text = state.message
                binding.recycler.isVisible = false
            }
            is ArticleListViewModel.UiState.Success -> {
                binding.stateContainer.isVisible = false
                binding.recycler.isVisible = true
                adapter.submitList(state.items)
            }
        }
    }

    /**
     * The task id in the tag gives each detail screen its own tag.
     */
    private fun openDetail(taskId: Long) {
        (requireActivity() as MainActivity).pushSecondaryFragment(
            ArticleDetailFragment.newInstance(taskId),
            tag = "article_detail_$taskId",
        )
    }

    private fun openSubmission() {
        (requireActivity() as MainActivity).pushSecondaryFragment(
            ArticleSubmissionFragment(),
            tag = "article_submission",
        )
    }

    private fun confirmDelete(taskId: Long, title: String) {
        // A null title arrives as empty through orEmpty at the call site, so null and blank titles
        // both show the placeholder.
        val displayTitle = title.ifBlank { "未命名" }
        AlertDialog.Builder(requireContext())
            .setTitle("删除任务")
            .setMessage("确认删除「$displayTitle」?\n删除后无法恢复。")
            .setPositiveButton("删除") { _, _ -> viewModel.delete(taskId) }
            .setNegativeButton("取消", null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter first keeps the old RecyclerView from staying reachable through
        // the adapter field until the next onViewCreated.
        binding.recycler.adapter = null
        _binding = null
    }
}
