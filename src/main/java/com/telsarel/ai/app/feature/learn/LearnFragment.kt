/*
 * Drives the learning screen from LearnViewModel state. onViewCreated sets up the banner pager and
 * a two-column video grid, starts the collectors and then asks the view model to load. Six
 * collectors, active only while the view is STARTED, feed banners, categories, the selected id,
 * videos, the loading flag and load errors into the views. Taps go back the other way: a chip
 * reports its category id to selectCategory, and a video opens VideoDetailActivity with the
 * video's fields as extras.
 */
package com.telsarel.ai.app.feature.learn

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.chip.Chip
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentLearnBinding
import com.telsarel.ai.app.feature.home.HomeBannerAdapter
import com.telsarel.ai.app.feature.learn.data.CategoryItemDto
import com.telsarel.ai.app.feature.learn.data.VideoItemDto
import com.telsarel.ai.app.ui.SkeletonView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 学习页：轮播、分类 Chip、所选分类的视频网格。
 */
@AndroidEntryPoint
class LearnFragment : Hilt_LearnFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: FragmentLearnBinding? = null
    private val binding get() = _binding!!

    private val viewModel: LearnViewModel by viewModels()

    private lateinit var bannerAdapter: HomeBannerAdapter
    private lateinit var videoAdapter: VideoAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLearnBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerAdapter = HomeBannerAdapter()
        binding.bannerPager.adapter = bannerAdapter
        // Redraws the indicator on each page change so the filled dot follows the visible banner.
        binding.bannerPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                renderBannerDots(position)
            }
        })

        videoAdapter = VideoAdapter({ video -> openVideo(video) })
        // A span count of 2 lays the videos out two per row.
        binding.videoGrid.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.videoGrid.adapter = videoAdapter
        binding.videoGrid.isNestedScrollingEnabled = false

        observeViewModel()
        // observeViewModel only schedules collection, which begins once the view reaches STARTED;
        // loadInitial then starts the fetch.
        viewModel.loadInitial()
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels every child collector when the view drops below STARTED
            // and relaunches them when it returns, so no collector touches binding while the view
            // is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.banners.collect { banners ->
                        bannerAdapter.submit(banners)
                        // The skeleton stops only once a non-empty list arrives; the dots are then
                        // redrawn for the pager's current item because the banner count may have
                        // changed.
                        if (banners.isNotEmpty()) binding.bannerSkeleton.stop()
                        renderBannerDots(binding.bannerPager.currentItem)
                    }
                }
                launch {
                    viewModel.categories.collect { categories ->
                        renderChips(categories)
                        if (categories.isNotEmpty()) binding.chipsSkeleton.visibility = View.GONE
                    }
                }
                launch {
                    viewModel.selectedCategoryId.collect { selected ->
                        for (i in 0 until binding.categoryChips.childCount) {
                            val chip = binding.categoryChips.getChildAt(i) as Chip
                            // Chips carry their category id in tag (set in renderChips), so only
                            // the chip whose tag equals the selection stays checked; with
                            // selection 3, the chip tagged 3 is checked and all others are
                            // cleared.
                            chip.isChecked = chip.tag == selected
                        }
                    }
                }
                launch {
                    viewModel.videos.collect { videos ->
                        videoAdapter.submit(videos)
                        if (videos.isNotEmpty()) binding.videosSkeleton.visibility = View.GONE
                    }
                }
                launch {
                    viewModel.loading.collect { loading ->
                        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    viewModel.event.collect { event ->
                        if (event is LearnEvent.LoadError) {
                            // A failed load leaves nothing to wait for, so the placeholders go.
                            SkeletonView.stopAll(binding.root)
                            binding.chipsSkeleton.visibility = View.GONE
                            binding.videosSkeleton.visibility = View.GONE
                            FancySnackbar.error(binding.root, event.message)
                        }
                    }
                }
            }
        }
    }

    private fun renderChips(categories: List<CategoryItemDto>) {
        // Rebuilds every chip on each emission and reads the check state from the current
        // selection, so a rebuild keeps the highlighted chip.
        binding.categoryChips.removeAllViews()
        categories.forEach { category ->
            val chip = Chip(requireContext())
            chip.text = category.name
            chip.tag = category.id
            chip.isCheckable = true
            chip.isChecked = category.id == viewModel.selectedCategoryId.value
            // A checkable chip also toggles itself on click; the selectedCategoryId collector then
            // resets every chip to match the view model.
            chip.setOnClickListener { viewModel.selectCategory(category.id) }
            binding.categoryChips.addView(chip)
        }
    }

    private fun renderBannerDots(position: Int) {
        // Draws one dot per banner, filled at position: with 3 banners and position 1 the row
        // reads ○●○, and zero banners leaves it empty.
        val count = bannerAdapter.itemCount
        binding.bannerIndicators.removeAllViews()
        repeat(count) { i ->
            val dot = TextView(requireContext())
            dot.text = if (i == position) "●" else "○"
            dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            dot.setTextColor(ContextCompat.getColor(requireContext(), if (i == position) R.color.text_brand else R.color.text_tertiary))
            binding.bannerIndicators.addView(dot)
        }
    }

    private fun openVideo(video: VideoItemDto) {
        startActivity(Intent(requireContext(), VideoDetailActivity::class.java).apply {
            putExtra(VideoDetailActivity.EXTRA_VIDEO_ID, video.id)
            putExtra(VideoDetailActivity.EXTRA_VIDEO_TITLE, video.title)
            putExtra(VideoDetailActivity.EXTRA_VIDEO_URL, video.video_url)
            putExtra(VideoDetailActivity.EXTRA_CATEGORY_NAME, video.category_name)
            // A null duration is sent as 0 and a null cover URL as an empty string.
            putExtra(VideoDetailActivity.EXTRA_DURATION, video.duration ?: 0)
            putExtra(VideoDetailActivity.EXTRA_COVER_URL, video.cover_url ?: "")
        })
    }

    override fun onDestroyView() {
        // Dropping the binding keeps the fragment from holding the destroyed view tree; the
        // collectors stopped earlier, when the view fell below STARTED.
        _binding = null
        super.onDestroyView()
    }
}
