/*
 * Shows learning categories in a five-column grid fed by the view model's features flow, and opens
 * CategoryDetailActivity when a category is tapped. A category only opens once it carries a
 * learnCategoryId. Tapping one that lacks it stores it in pendingJump and asks the view model to
 * retry the mapping. The features collector then opens it when a later emission contains the same
 * id with a mapping. The binding and pendingJump are only valid between onCreateView and
 * onDestroyView.
 */
package com.telsarel.ai.app.feature.learn

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.telsarel.ai.app.databinding.FragmentCourseCategoryListBinding
import com.telsarel.ai.app.feature.home.FeatureGridAdapter
import com.telsarel.ai.app.feature.home.HomeContentViewModel
import com.telsarel.ai.app.feature.home.data.FeatureItem
import com.telsarel.ai.app.util.SystemBarInsets
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CourseCategoryListFragment : Hilt_CourseCategoryListFragment() {

    private var _binding: FragmentCourseCategoryListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * viewModels() scopes this instance to the fragment, so the mapping retry and features flow
     * here belong to this screen's own view model.
     */
    private val viewModel: HomeContentViewModel by viewModels()

    private lateinit var categoryAdapter: FeatureGridAdapter

    /** 缓存待跳转的分类（加载中点击时使用） */
    private var pendingJump: FeatureItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCourseCategoryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarInsets.addStatusBarPadding(binding.root)

        binding.btnBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        setupCategoryGrid()
        observeViewModel()
    }

    private fun setupCategoryGrid() {
        categoryAdapter = FeatureGridAdapter { item -> onCategoryClick(item) }
        // Five items per row.
        binding.rvCategories.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.rvCategories.adapter = categoryAdapter
        binding.rvCategories.isNestedScrollingEnabled = false
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // the current list is submitted again each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 监听 features 变化
                launch {
                    viewModel.features.collect { features ->
                        categoryAdapter.submit(features)

                        // 如果有待跳转的分类且已映射，执行跳转
                        pendingJump?.let { pending ->
                            val mapped = features.find { it.id == pending.id }
                            // Example: pending id 3 with an emission where id 3 still has a null
                            // learnCategoryId keeps pendingJump, and the next emission is checked
                            // again.
                            if (mapped != null && mapped.learnCategoryId != null) {
                                // Cleared before navigating so that a later emission with the same
                                // mapped item does not open the detail screen a second time.
                                pendingJump = null
                                openCategoryDetail(mapped)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onCategoryClick(item: FeatureItem) {
        val catId = item.learnCategoryId
        if (catId != null) {
            // 已映射 → 直接跳转
            openCategoryDetail(item)
        } else {
            // 未映射 → 显示加载提示，并触发映射重试
            Toast.makeText(requireContext(), "加载中, 请稍等…", Toast.LENGTH_SHORT).show()
            // Only one pending tap is kept, so a second unmapped tap replaces the first.
            pendingJump = item
            viewModel.retryLearnCategoryMapping()
        }
    }

    private fun openCategoryDetail(category: FeatureItem) {
        // Returns without navigating when the category is unmapped.
        val categoryId = category.learnCategoryId ?: return
        val intent = Intent(requireContext(), CategoryDetailActivity::class.java).apply {
            putExtra("extra_category_id", categoryId)
            putExtra("extra_category_name", category.name)
            putExtra("extra_category_icon", "")
        }
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view so that a tap made before the view was destroyed cannot trigger
        // navigation on a later view.
        pendingJump = null
        _binding = null
    }
}
