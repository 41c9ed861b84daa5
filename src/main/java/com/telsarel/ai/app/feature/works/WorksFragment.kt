/*
 * Shows the user's works as a paged two-column staggered grid that can be filtered by work type.
 * Each card has two menus: one to play, export, share or delete, and one to delete or refresh the
 * title. Collectors tied to the view lifecycle feed paging data into the adapter. Its load states
 * drive the progress bar, the empty view and the paging text, and also ask the view model to
 * recount the total. A hidden button can scan rendered MP4 files and write them into the works
 * table.
 */
package com.telsarel.ai.app.feature.works

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentWorksBinding
import com.telsarel.ai.app.feature.works.data.WorkEntity
import com.telsarel.ai.app.works.WorkLauncher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WorksFragment : Hilt_WorksFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it survives view recreation and config changes
     * while the fragment itself lives.
     */
    private val viewModel: WorksViewModel by viewModels()
    private var _binding: FragmentWorksBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Created in onViewCreated. Its first callback opens the main action menu and its second opens
     * the secondary menu.
     */
    private lateinit var adapter: WorksGridAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentWorksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ── Adapter ────────────────────────────────────────────────────────
        adapter = WorksGridAdapter(
            viewLifecycleOwner.lifecycleScope,
            { work -> openWorkDetail(work) },
            { work -> showWorkOptionsMenu(work) },
        )

        binding.rvWorks.apply {
            // GAP_HANDLING_NONE stops the layout manager from shuffling items between columns to
            // fill gaps after scrolling.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                .apply { gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE }
            // withLoadStateFooter wraps the paging adapter in a concat adapter, so rvWorks.adapter
            // is not the paging adapter itself. Retry re-runs the failed load.
            adapter = this@WorksFragment.adapter.withLoadStateFooter(
                WorksLoadStateAdapter { this@WorksFragment.adapter.retry() },
            )
        }

        // ── 视图切换(单选 chip 映射 WorksView) ─────────────────────────────
        binding.chipGroupViews.setOnCheckedStateChangeListener { _, checkedIds ->
            val view = when (checkedIds.firstOrNull()) {
                // Single selection, so only the first checked id matters. No checked chip gives
                // null, which falls to ALL.
                R.id.chip_cloud_edit -> WorksView.CLOUD_EDIT
                R.id.chip_mixcut -> WorksView.MIXCUT
                R.id.chip_sequence -> WorksView.SEQUENCE
                else -> WorksView.ALL
            }
            viewModel.setView(view)
        }

        // ── 测试按钮：一键扫描 libraries/*/renders/ 写入 works 表 ────────
        binding.btnTestImport.visibility = View.GONE  // 默认隐藏
        // Runs in the view's lifecycle scope, so the import is cancelled if the view is destroyed
        // before it finishes.
        binding.btnTestImport.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                val count = testImportRenderedVideos()
                FancySnackbar.success(binding.root, "测试入库完成: $count 条 (详细看 WorksRepository logcat)")
            }
        }

        // ── Reactive collectors ────────────────────────────────────────────
        viewLifecycleOwner.lifecycleScope.launch {
            // The three collectors start when the view reaches STARTED and are cancelled on
            // STOPPED. They restart on each return, and the works flow is collected again each
            // time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.works.collect { data ->
                        adapter.submitData(viewLifecycleOwner.lifecycle, data)
                    }
                }

                // 订阅 loadStateFlow: 进度、空态与分页文案
                launch {
                    adapter.loadStateFlow.collect { loadStates ->
                        val refresh = loadStates.refresh
                        val append = loadStates.append

                        binding.progress.visibility =
                            if (refresh is LoadState.Loading) View.VISIBLE else View.GONE

                        // An empty list during a refresh does not count as empty, so the empty
                        // view appears only after a load finishes with zero items.
                        val isEmpty = refresh is LoadState.NotLoading && adapter.itemCount == 0
                        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
                        binding.rvWorks.visibility = if (isEmpty) View.GONE else View.VISIBLE

                        // The message follows the current filter, read at each load-state
                        // emission.
                        val emptyMsg = when (viewModel.view.value) {
                            WorksView.CLOUD_EDIT -> "还没有云剪辑作品"
                            WorksView.MIXCUT -> "还没有混剪工坊作品"
                            WorksView.SEQUENCE -> "还没有拼接作品"
                            WorksView.ALL -> "还没有作品"
                        }
                        binding.tvEmpty.text = emptyMsg

                        // 分页文案: 已加载条数 / 当前总数
                        val count = adapter.itemCount
                        // Example: 40 items loaded with no more pages and a total of 40 gives the
                        // "all loaded (40)" text. If the total is still 0, the count of 40 is
                        // shown instead.
                        val isAllLoaded = append.endOfPaginationReached && count > 0
                        val total = viewModel.totalCount.value
                        binding.tvPagingInfo.text = when {
                            count == 0 -> ""
                            isAllLoaded -> "— 已加载全部 (共 ${if (total > 0) total else count} 条) —"
                            // Example: 20 items loaded and a total of 57 gives "20 / 57" plus a
                            // hint to keep scrolling.
                            total > 0 -> "已加载 $count / $total 条 · 继续滑动加载更多"
                            else -> "已加载 $count 条 · 继续滑动加载更多"
                        }
                        binding.tvPagingInfo.visibility = if (count == 0) View.GONE else View.VISIBLE

                        // 刷新完成时同步一次总数
                        if (refresh is LoadState.NotLoading) {
                            // Runs on every emission while refresh is NotLoading, including append
                            // progress, not only once per refresh.
                            viewModel.refreshTotalCount()
                        }

                        // Fires again on each emission while refresh stays in Error, so one
                        // failure can show the snackbar more than once.
                        if (refresh is LoadState.Error) {
                            FancySnackbar.error(binding.root, "加载失败: ${refresh.error.message}")
                        }
                    }
                }

                // 独立 collect totalCount, 总数变化时单独更新分页文案
                launch {
                    // Builds the same paging text as the load-state collector above, so the two
                    // when-branches must be kept in step. Here, end of pagination comes from the
                    // adapter's latest load state.
                    viewModel.totalCount.collect {
                        val count = adapter.itemCount
                        val total = viewModel.totalCount.value
                        val isAllLoaded = try {
                            val last = adapter.loadStateFlow.first().append
                            last.endOfPaginationReached && count > 0
                        } catch (_: Exception) {
                            // If reading the load state fails, the text falls back to the "keep
                            // scrolling" form.
                            false
                        }
                        binding.tvPagingInfo.text = when {
                            count == 0 -> ""
                            isAllLoaded -> "— 已加载全部 (共 ${if (total > 0) total else count} 条) —"
                            total > 0 -> "已加载 $count / $total 条 · 继续滑动加载更多"
                            else -> "已加载 $count 条 · 继续滑动加载更多"
                        }
                    }
                }
            }
        }
    }

    /**
     * 卡片单击 → 操作菜单。
     *
     * 选中"▶️ 播放"走 [WorkLauncher.play];
     * 其他操作走 [WorkLauncher.exportToGallery] / [WorkLauncher.share] / 删除确认。
     * 本地文件不存在时仅提示不支持播放。
     */
    private fun openWorkDetail(work: WorkEntity) {
        // localPath is checked for blank before File is built. A missing file stops here, before
        // any menu is shown.
        val isPlayable = !work.localPath.isNullOrBlank() && java.io.File(work.localPath).exists()
        if (!isPlayable) {
            FancySnackbar.error(binding.root, "该作品暂不支持播放")
            return
        }

        // The order of the labels must match the indexes handled in the click handler below.
        val actions = arrayOf(
            "▶️ 播放",
            getString(R.string.work_action_export_gallery),
            "🔗 分享",
            "🗑️ 删除",
        )

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(work.title.ifBlank { "作品" })
            .setItems(actions) { _, which ->
                when (which) {
                    // which is the index in actions: 0 plays, 1 exports, 2 shares, 3 asks before
                    // deleting.
                    0 -> WorkLauncher.play(requireContext(), work)
                    1 -> exportToGallery(work)
                    2 -> WorkLauncher.share(requireContext(), work)
                    3 -> confirmDelete(work)
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * 导出到系统相册，结果用 snackbar 提示。
     */
    private fun exportToGallery(work: WorkEntity) {
        // exportToGallery suspends, so it runs in the view scope and the snackbar is shown only
        // after it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = WorkLauncher.exportToGallery(requireContext(), work)
            val msg = when (result) {
                is WorkLauncher.Result.Success ->
                    getString(R.string.work_export_success, result.fileName)
                is WorkLauncher.Result.SuccessWithPath ->
                    getString(R.string.work_export_success, result.fileName)
                is WorkLauncher.Result.Failure ->
                    getString(R.string.work_export_failure, result.reason)
            }
            // Both success variants map to SUCCESS, and only Failure maps to ERROR.
            val type = when (result) {
                is WorkLauncher.Result.Success, is WorkLauncher.Result.SuccessWithPath ->
                    FancySnackbar.Type.SUCCESS
                is WorkLauncher.Result.Failure -> FancySnackbar.Type.ERROR
            }
            FancySnackbar.show(binding.root, type, msg)
        }
    }

    /**
     * 次级菜单 → 仅提供"删除"和"刷新标题"。
     * 主操作（播放/导出/分享）在 [openWorkDetail]。
     */
    private fun showWorkOptionsMenu(work: WorkEntity) {
        // Indexes 0 and 1 here match the cases in the click handler.
        val actions = arrayOf(
            "🗑️ 删除",
            "🔄 刷新标题 (时区修复)",
        )
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(work.title.ifBlank { "作品" })
            .setItems(actions) { _, which ->
                when (which) {
                    0 -> confirmDelete(work)
                    1 -> {
                        // The snackbar shows the title from the captured entity, not the refreshed
                        // one.
                        viewModel.refreshTitle(work.id)
                        FancySnackbar.success(binding.root, "已刷新: ${work.title}")
                    }
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /** 二次确认删除。 */
    private fun confirmDelete(work: WorkEntity) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("删除作品?")
            .setMessage("本地记录将移除,本地 MP4 文件也会一起删除")
            .setNegativeButton("取消", null)
            .setPositiveButton("删除") { _, _ ->
                viewModel.delete(work.id)
                // The message uses the title from the entity captured when the menu opened.
                FancySnackbar.warning(binding.root, "已删除: ${work.title}")
            }
            .show()
    }

    /** 测试入库:扫渲染目录写 works 表,验证 DB 入库逻辑 */
    private suspend fun testImportRenderedVideos(): Int {
        val librariesRoot = java.io.File(requireContext().filesDir, "libraries")
        if (!librariesRoot.exists()) {
            android.util.Log.w("WorksFragment", "测试入库: 渲染根目录不存在 $librariesRoot")
            // A missing root returns 0, which the caller shows as zero imported.
            return 0
        }
        var count = 0
        // listFiles returns null for a non-directory or an I/O error, and the safe call then skips
        // it.
        librariesRoot.listFiles()?.forEach { lib ->
            val rendersDir = java.io.File(lib, "renders")
            if (!rendersDir.exists()) return@forEach
            rendersDir.listFiles { file -> file.name.endsWith(".mp4") }?.forEach { file ->
                try {
                    // The same fixed numeric arguments are passed for every file. A failure is
                    // logged and the loop moves on, so count includes only successful imports.
                    val id = viewModel.testImport(
                        file.absolutePath,
                        0L,
                        1080,
                        1920,
                    )
                    android.util.Log.d("WorksFragment", "测试入库: $id <- ${file.name}")
                    count++
                } catch (e: Exception) {
                    android.util.Log.e("WorksFragment", "测试入库失败: ${file.name}: ${e.message}", e)
                }
            }
        }
        android.util.Log.i("WorksFragment", "测试入库完成: $count 条")
        return count
    }

    override fun onDestroyView() {
        // 先解绑 adapter，再释放 binding
        binding.rvWorks.adapter = null
        _binding = null
        // super is called last, after the view references are cleared.
        super.onDestroyView()
    }
}
