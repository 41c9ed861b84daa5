package com.telsarel.ai.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telsarel.ai.app.feature.projects.ProjectsFragment
import com.telsarel.ai.stub.host.StartApp
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

private fun tree(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.children?.flatMap(::tree) ?: emptySequence())

/** The texts of the app's snackbars showing in the activity's window. */
fun snackbars(activity: Activity): List<String> =
    tree(activity.window.decorView).filter { it.id == R.id.fancy_snackbar_text }.map { (it as TextView).text.toString() }.toList()

private fun row(list: RecyclerView, text: String) =
    list.children.firstOrNull { r -> tree(r).any { it is TextView && it.text.toString() == text } }

/** Clicks the row of the list that shows this text, once the list has laid it out (scrolling down to it). */
fun clickRow(list: RecyclerView, text: String) {
    StartApp.waitUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        row(list, text) != null || list.scrollBy(0, list.height / 2).let { false }
    }
    row(list, text)!!.performClick()
}

/** The next activity of this class that the app starts (others started meanwhile are passed over). */
fun nextStarted(cls: Class<out Activity>): Intent {
    var next: Intent? = null
    StartApp.waitUntil {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == cls.name }
            ?.also { next = it } != null
    }
    return next!!
}

/** The view of the app's fragment of this class, once it has one. */
inline fun <reified F : Fragment> fragmentView(main: MainActivity): View {
    var view: View? = null
    StartApp.waitUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        main.supportFragmentManager.fragments.filterIsInstance<F>().lastOrNull()?.view?.also { view = it } != null
    }
    return view!!
}

/** Taps the entry of the projects tab that shows this name. */
fun openProject(main: MainActivity, name: String) {
    main.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
    clickRow(fragmentView<ProjectsFragment>(main).findViewById(R.id.rv_projects), name)
}
