/*
 * A Robolectric test for the home tab. After login, the announcement dialog must show on the first
 * visit and not on a later one. The feature grid must hold 10 entries, and the hero button and the
 * 数字人 tile must open their screens.
 */
package com.telsarel.ai.app.feature.home

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.clickRow
import com.telsarel.ai.app.feature.digitalhuman.DigitalHumanHomeFragment
import com.telsarel.ai.app.feature.web.WebPortalActivity
import com.telsarel.ai.app.fragmentView
import com.telsarel.ai.app.loginToMain
import com.telsarel.ai.app.nextStarted
import com.telsarel.ai.app.openProject
import com.telsarel.ai.stub.host.StartApp
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    @Test
    fun homeShowsTheAnnouncementOnceTheGridTheHeroLinkAndTheDigitalHumanTile() {
        val main = loginToMain("13900000301")
        openProject(main, "首页")
        val fm = main.supportFragmentManager
        // The announcement can come after the fragment, so the test waits for the tagged dialog
        // before dismissing it.
        StartApp.waitUntil { fm.findFragmentByTag("AnnouncementDialog") != null }
        (fm.findFragmentByTag("AnnouncementDialog") as DialogFragment).dismiss()
        val home = fragmentView<HomeFragment>(main)
        val grid = home.findViewById<RecyclerView>(R.id.rv_features)
        assertEquals(10, grid.adapter!!.itemCount)
        home.findViewById<View>(R.id.btn_hero_start).performClick()
        nextStarted(WebPortalActivity::class.java)
        clickRow(grid, "数字人")
        fragmentView<DigitalHumanHomeFragment>(main)

        openProject(main, "首页")
        // Waits until HomeFragment is the last fragment and has a view, so the check below sees
        // the returned home screen.
        StartApp.waitUntil { fm.fragments.lastOrNull() is HomeFragment && fm.fragments.last().view != null }
        // One second of main-looper time gives a queued announcement the chance to appear. It must
        // not, since it was already shown once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(fm.findFragmentByTag("AnnouncementDialog"))
    }
}
