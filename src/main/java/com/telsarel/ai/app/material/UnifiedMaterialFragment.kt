/*
 * Shows a two-column grid of materials from UnifiedMaterialViewModel and turns chip choices,
 * pull-to-refresh and card presses into calls on that view model. onViewCreated wires the views
 * first, then starts collectors for the list, the refreshing flag and one-off events. A tap also
 * hands the picked id to the parent fragment manager under materials_picked. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package com.telsarel.ai.app.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentUnifiedMaterialBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 素材库:本地、AIGC 与云端素材合并展示。
 *
 * 交互:
 *  - 两个 ChipGroup 筛选:来源(单选) + 类型(单选)
 *  - SwipeRefresh:重新拉取素材
 *  - 素材卡片:点击提示选中,第二个回调仅删除本地素材
 */
@AndroidEntryPoint
class UnifiedMaterialFragment : Hilt_UnifiedMaterialFragment() {

    private var _binding: FragmentUnifiedMaterialBinding? = null
    /**
     * Non-null accessor over _binding; it throws if read before onCreateView or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private val viewModel: UnifiedMaterialViewModel by viewModels()
    private lateinit var adapter: MaterialGridAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUnifiedMaterialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupSourceChips()
        setupTypeChips()
        setupSwipeRefresh()
        observeViewModel()
        // Only a fresh creation loads; with saved state the viewModels() instance has outlived the
        // configuration change, so its list is reused instead of refetched.
        if (savedInstanceState == null) viewModel.refresh()
    }

    private fun setupRecyclerView() {
        // The tap result carries a one-element id list under material_ids, so a receiver reads the
        // same shape as a multi-pick.
        adapter = MaterialGridAdapter(
            onClick = { item ->
                FancySnackbar.info(binding.root, "选中素材: ${item.filename}")
                parentFragmentManager.setFragmentResult("materials_picked", bundleOf("material_ids" to arrayListOf(item.id)))
            },
            onLongClick = { item ->
                if (item.isLocal) {
                    viewModel.deleteLocal(item.id)
                } else {
                    FancySnackbar.warning(binding.root, "${if (item.isAigc) "AIGC" else "云端"}素材不可删除")
                }
            },
        )
        binding.recyclerMaterials.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerMaterials.adapter = adapter
    }

    private fun setupSourceChips() {
        // Only the first checked id counts; unchecking every chip, or an unlisted id, sends
        // setSource(null).
        binding.chipGroupSource.setOnCheckedStateChangeListener { _, ids ->
            val sel = when (ids.firstOrNull()) {
                R.id.chip_local -> "local"
                R.id.chip_aigc -> "aigc"
                R.id.chip_cloud -> "cloud"
                else -> null
            }
            viewModel.setSource(sel)
        }
    }

    private fun setupTypeChips() {
        // Same mapping as the source chips; no checked type chip sends setType(null).
        binding.chipGroupType.setOnCheckedStateChangeListener { _, ids ->
            val sel = when (ids.firstOrNull()) {
                R.id.chip_type_video -> "video"
                R.id.chip_type_image -> "image"
                R.id.chip_type_audio -> "audio"
                R.id.chip_type_text  -> "text"
                else -> null
            }
            viewModel.setType(sel)
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeResources(R.color.brand_orange)
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled below STARTED and restarted on return, so binding is
            // touched only while the view is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.materials.collect { list ->
                        adapter.submitList(list)
                        // An empty list shows tvEmpty; a list of 3 items hides it again.
                        binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    viewModel.refreshing.collect { busy ->
                        binding.swipeRefresh.isRefreshing = busy
                    }
                }
                launch {
                    viewModel.event.collect { e ->
                        when (e) {
                            is MaterialEvent.Refreshed -> {
                                // A refresh with count 0 stays silent; count 5 shows a snackbar
                                // reading +5.
                                if (e.count > 0) FancySnackbar.success(binding.root, "云端刷新 +${e.count} 条")
                            }
                            is MaterialEvent.Deleted -> FancySnackbar.warning(binding.root, "已删除")
                            is MaterialEvent.Error -> FancySnackbar.error(binding.root, e.message)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter drops the RecyclerView's link to it, since the fragment keeps
        // adapter across view recreation.
        binding.recyclerMaterials.adapter = null
        _binding = null
    }
}
