/*
 * Builds a live-learning home screen and shows banners, category tiles, live rooms, popular
 * courses, a filterable course list, articles and headline stats, all fetched with one repository
 * call. The view is set up in a fixed order: onViewCreated creates every adapter before loadHome
 * runs, so the results can be pushed straight into them. The last loaded courses and rooms are
 * kept in fields. Category clicks and banner clicks then work from those fields without fetching
 * again.
 */
package com.telsarel.ai.app.feature.live

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentLiveHomeBinding
import com.telsarel.ai.app.feature.live.data.LiveArticleDto
import com.telsarel.ai.app.feature.live.data.LiveBannerDto
import com.telsarel.ai.app.feature.live.data.LiveBizException
import com.telsarel.ai.app.feature.live.data.LiveCourseDto
import com.telsarel.ai.app.feature.live.data.LiveHomeData
import com.telsarel.ai.app.feature.live.data.LiveRoomDto
import com.telsarel.ai.app.util.SystemBarInsets
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LiveHomeFragment : Hilt_LiveHomeFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so code that may run after the view is gone must read _binding instead.
     */
    private var _binding: FragmentLiveHomeBinding? = null
    private val binding get() = _binding!!

    @Inject lateinit var repository: LiveRepository

    private lateinit var bannerAdapter: HomeBannerAdapter
    private lateinit var categoryAdapter: HomeCategoryAdapter
    private lateinit var liveRoomAdapter: HomeLiveRoomAdapter
    private lateinit var hotCourseAdapter: HomeCourseCardAdapter
    private lateinit var courseRowAdapter: HomeCourseRowAdapter
    private lateinit var articleAdapter: HomeArticleAdapter

    /**
     * Filled by loadHome and read by renderCourses, which refilters this list locally on each
     * category change.
     */
    private var allCourses: List<LiveCourseDto> = emptyList()
    /**
     * Holds every fetched room, not the filtered subset on screen, so openBanner can pick from the
     * full list.
     */
    private var liveRooms: List<LiveRoomDto> = emptyList()
    /**
     * Either a category name taken from the server or the CATEGORY_ALL sentinel, which turns off
     * category filtering.
     */
    private var activeCategory: String = CATEGORY_ALL
    private var keyword: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLiveHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarInsets.addStatusBarPadding(binding.root)
        setupAdapters()
        binding.swipeRefresh.setOnRefreshListener { loadHome() }
        binding.tvLiveMore.setOnClickListener { openLiveList() }
        binding.statCourses.setOnClickListener { scrollToCourses() }
        binding.statLive.setOnClickListener { openLiveList() }
        binding.statTeachers.setOnClickListener { scrollToCourses() }
        binding.statStudents.setOnClickListener { scrollToCourses() }
        loadHome()
    }

    private fun setupAdapters() {
        bannerAdapter = HomeBannerAdapter { openBanner(it) }
        binding.bannerPager.adapter = bannerAdapter
        // Redraws the indicator dots on every page change so the filled dot follows the visible
        // banner.
        binding.bannerPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                renderBannerDots(position)
            }
        })

        categoryAdapter = HomeCategoryAdapter { item ->
            activeCategory = item.key
            categoryAdapter.activeKey = item.key
            // Every item is rebound, not just the clicked one, so the previously active tile also
            // loses its highlight.
            categoryAdapter.notifyItemRangeChanged(0, categoryAdapter.itemCount)
            renderCourses()
        }
        binding.rvCategories.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvCategories.adapter = categoryAdapter
        // Scrolling is turned off here so the outer scroll view moves the whole page instead of
        // the grid taking the gesture.
        binding.rvCategories.isNestedScrollingEnabled = false

        liveRoomAdapter = HomeLiveRoomAdapter {
            startActivity(LiveRoomActivity.intent(requireContext(), it.id))
        }
        binding.rvLiveRooms.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvLiveRooms.adapter = liveRoomAdapter

        hotCourseAdapter = HomeCourseCardAdapter { openCourse(it) }
        binding.rvHotCourses.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvHotCourses.adapter = hotCourseAdapter

        courseRowAdapter = HomeCourseRowAdapter { openCourse(it) }
        binding.rvCourses.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCourses.adapter = courseRowAdapter
        binding.rvCourses.isNestedScrollingEnabled = false

        articleAdapter = HomeArticleAdapter { openArticle(it) }
        binding.rvArticles.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvArticles.adapter = articleAdapter
    }

    private fun loadHome() {
        binding.progressLoading.visibility = View.VISIBLE
        // Runs in the view lifecycle scope, so the request is cancelled when the view is destroyed
        // rather than updating dead views.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val data = repository.homeData()
                allCourses = data.courses
                liveRooms = data.rooms
                // Categories without a name are dropped, and the name serves as both key and
                // label, so filtering compares course.category with that name.
                val categories = data.categories.mapNotNull { it.name?.let { name -> HomeCategoryUi(name, name, categoryIcon(name)) } }
                // The fixed sentinel entry is always placed first, ahead of the server categories.
                categoryAdapter.submitList(listOf(HomeCategoryUi(CATEGORY_ALL, "全部", R.drawable.ic_tab_projects)) + categories)
                bannerAdapter.submitList(data.banners)
                renderBannerDots(0)
                // Live rooms are shown in full; otherwise up to three scheduled (or any) rooms
                val rooms = when {
                    // Example: with rooms [SCHEDULED, LIVE, LIVE], both LIVE rooms are shown and
                    // the scheduled one is left out.
                    data.rooms.any { it.status == "LIVE" } -> data.rooms.filter { it.status == "LIVE" }
                    data.rooms.any { it.status == "SCHEDULED" } -> data.rooms.filter { it.status == "SCHEDULED" }.take(3)
                    else -> data.rooms.take(3)
                }
                liveRoomAdapter.submitList(rooms)
                // Picks the three courses with the highest studentCount. Fewer courses simply give
                // a shorter list.
                hotCourseAdapter.submitList(data.courses.sortedByDescending { it.studentCount }.take(3))
                articleAdapter.submitList(data.articles.take(3))
                renderStats(data)
                renderCourses()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a destroyed view ends the coroutine quietly instead
                // of falling into the generic error branch.
                throw e
            } catch (e: LiveBizException) {
                FancySnackbar.error(binding.root, e.message ?: "首页加载失败")
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, "首页加载失败: ${e.message}")
            } finally {
                // Safe calls are used because the view may already be destroyed when the request
                // finishes. This still ends the spinner and the pull-to-refresh state on both
                // success and failure.
                _binding?.progressLoading?.visibility = View.GONE
                _binding?.swipeRefresh?.isRefreshing = false
            }
        }
    }

    private fun renderStats(data: LiveHomeData) {
        binding.tvCourseCount.text = data.stats.courseCount.toString()
        binding.tvLiveCount.text = data.stats.liveCount.toString()
        binding.tvTeacherCount.text = data.stats.teacherCount.toString()
        // The student total is the sum across the fetched courses, not a figure from data.stats.
        // Example: courses with 10 and 25 students show 35.
        binding.tvStudentCount.text = data.courses.sumOf { it.studentCount }.toString()
    }

    private fun renderCourses() {
        // Matching ignores case: keyword "AI" becomes "ai" and matches a title such as "Intro to
        // ai".
        val kw = keyword.lowercase()
        val filtered = allCourses.filter { course ->
            val categoryMatch = activeCategory == CATEGORY_ALL || course.category == activeCategory
            // An empty keyword matches every course. Otherwise a course matches if its title,
            // description or teacher name contains the keyword, with null fields treated as empty.
            val keywordMatch = kw.isEmpty() || listOf(course.title, course.description, course.teacherName)
                .any { it.orEmpty().lowercase().contains(kw) }
            categoryMatch && keywordMatch
        }
        courseRowAdapter.submitList(filtered)
    }

    private fun renderBannerDots(position: Int) {
        val count = bannerAdapter.itemCount
        // The dots are rebuilt from scratch on each call, one per adapter item, so their count
        // follows the current banner list.
        binding.bannerDots.removeAllViews()
        repeat(count) { i ->
            val dot = TextView(requireContext())
            dot.text = if (i == position) "●" else "○"
            dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            dot.setTextColor(ContextCompat.getColor(requireContext(), if (i == position) R.color.text_brand else R.color.text_tertiary))
            binding.bannerDots.addView(dot)
        }
    }

    /**
     * Names without a dedicated icon fall back to the generic tab icon, which is also used for the
     * sentinel entry.
     */
    private fun categoryIcon(name: String) = when (name) {
        "AI创作" -> R.drawable.ic_live_cat_ai_creation
        "AI工具" -> R.drawable.ic_live_cat_ai_tool
        "AI创业" -> R.drawable.ic_live_cat_ai_startup
        else -> R.drawable.ic_tab_projects
    }

    private fun openCourse(course: LiveCourseDto) {
        startActivity(LiveCourseDetailActivity.intent(requireContext(), course.id))
    }

    private fun openArticle(article: LiveArticleDto) {
        startActivity(LiveArticleDetailActivity.intent(requireContext(), article.id))
    }

    private fun openBanner(banner: LiveBannerDto) {
        if (banner.target == "live") {
            // Only banners targeting "live" open a room, and they take the first fetched room. If
            // no rooms exist, the code falls through and scrolls to the courses instead.
            liveRooms.firstOrNull()?.let { startActivity(LiveRoomActivity.intent(requireContext(), it.id)); return }
        }
        scrollToCourses()
    }

    private fun openLiveList() {
        (requireActivity() as MainActivity).pushSecondaryFragment(LiveListFragment(), "live_list")
    }

    private fun scrollToCourses() {
        // Scrolls the page so the course section header's top coordinate lines up with the top of
        // the scroll view.
        binding.scrollView.smoothScrollTo(0, binding.tvCourseSection.top)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference because the fragment can outlive its view. It also makes the safe
        // calls in loadHome skip work once the view is gone.
        _binding = null
    }

    companion object {
        /**
         * Sentinel key for the all-courses category. It must not clash with a real category name,
         * or filtering by that category would show every course.
         */
        private const val CATEGORY_ALL = "all"
    }
}
