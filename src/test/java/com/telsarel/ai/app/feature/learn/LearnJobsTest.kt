/*
 * Robolectric tests for the tutorial and learning screens against the backend that StartApp hosts.
 * One path taps from the category grid to a category's videos and on to a video page whose article
 * section appears. Another counts the learn page's banners, category chips and videos. The tests
 * only see the started intent, so each next screen is built by hand with Robolectric.buildActivity
 * from that intent.
 */
package com.telsarel.ai.app.feature.learn

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telsarel.ai.app.R
import com.telsarel.ai.app.TestScreens.row
import com.telsarel.ai.app.clickRow
import com.telsarel.ai.app.fragmentView
import com.telsarel.ai.app.loginToMain
import com.telsarel.ai.app.nextStarted
import com.telsarel.ai.app.openProject
import com.telsarel.ai.stub.host.StartApp
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LearnJobsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    @Test
    fun tutorialsOpenACategoryAndAVideoWithItsArticle() {
        val main = loginToMain("13900000201")
        openProject(main, "教程")
        val grid = fragmentView<CourseCategoryListFragment>(main).findViewById<RecyclerView>(R.id.rv_categories)
        Thread.sleep(500) // lets the category mapping from the stand-in land before the tap
        clickRow(grid, "鲲鹏科技介绍")
        val toCategory = nextStarted(CategoryDetailActivity::class.java)
        // The default of 0 makes a missing extra fail the check.
        assertEquals(1L, toCategory.getLongExtra("extra_category_id", 0))
        val category = Robolectric.buildActivity(CategoryDetailActivity::class.java, toCategory).setup().get()
        clickRow(category.findViewById(R.id.rv_videos), "鲲鹏科技介绍 第1课")
        val video = Robolectric.buildActivity(VideoDetailActivity::class.java, nextStarted(VideoDetailActivity::class.java)).setup().get()
        StartApp.waitUntil { video.findViewById<View>(R.id.article_section).visibility == View.VISIBLE }
    }

    @Test
    fun learnPageShowsBannersCategoriesAndVideos() {
        openProject(loginToMain("13900000202"), "学习")
        val learn = Robolectric.buildActivity(LearnActivity::class.java, nextStarted(LearnActivity::class.java)).setup().get()
        val videos = learn.findViewById<RecyclerView>(R.id.video_grid)
        // Waits for the video load; the banner and chip counts are read after it.
        StartApp.waitUntil { videos.adapter!!.itemCount == 2 }
        assertEquals(1, learn.findViewById<ViewPager2>(R.id.banner_pager).adapter!!.itemCount)
        assertEquals(4, learn.findViewById<ViewGroup>(R.id.category_chips).childCount)
        clickRow(videos, "鲲鹏科技介绍 第1课")
        nextStarted(VideoDetailActivity::class.java)
        // A quick second pick wins over a first one whose long list comes later.
        val lessons = StartApp.backend.learn.videos
        // Adds 5000 copies of a category-2 lesson with ids 10000 to 14999, making that category's
        // answer far longer than any other.
        val many = List(5000) { i -> HashMap(lessons.first { it["category_id"] == 2L }).apply { put("id", 10_000L + i) } }
        lessons.addAll(many)
        try {
            val chips = learn.findViewById<ViewGroup>(R.id.category_chips)
            // Picks chip 1, then at once chip 2. The grid must end on chip 2's lessons, not on the
            // longer answer for chip 1.
            chips.getChildAt(1).performClick()
            chips.getChildAt(2).performClick()
            StartApp.waitUntil { runCatching { videos.row("数字人 第1课") }.isSuccess }
            // Thirty rounds of a 100 ms sleep and an idle leave about 3 s for the long answer to
            // land. If it replaced the grid, the count would no longer be 2.
            repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
            assertEquals(2, videos.adapter!!.itemCount)
        } finally {
            // The lesson list lives in the shared backend, so the copies are removed even when an
            // assertion fails.
            lessons.removeAll(many)
        }
    }
}
