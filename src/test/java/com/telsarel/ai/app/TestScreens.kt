package com.telsarel.ai.app

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.stub.host.StartApp
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Helpers to wait on and move through the app's screens. */
object TestScreens {
    /** What the main thread gets uncaught while [block] runs: a coroutine's crash on Main lands there. */
    fun uncaughtDuring(block: () -> Unit): List<Throwable> {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            block()
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        return crashes
    }

    /** Like StartApp.waitUntil, but moves the main looper's clock on a second a turn, for polls that wait. */
    fun waitPolling(describe: () -> String = { "" }, condition: () -> Boolean) {
        var turns = 0
        while (!condition()) {
            if (++turns > 600) throw AssertionError("timed out " + describe())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
    }

    /** Opens the projects tab and the entry with this title. */
    fun MainActivity.openProject(title: String) {
        findViewById<View>(R.id.tab_projects).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val projects = supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.rv_projects) != null }
        projects.requireView().findViewById<RecyclerView>(R.id.rv_projects).clickRow(title)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The fragment on top of MainActivity's secondary container. */
    fun MainActivity.top(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** The row of a list that shows this text, laid out tall enough to hold every row. */
    fun RecyclerView.row(text: String): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        return (0 until childCount).map { getChildAt(it) }.first { v -> v.textsContain(text) }
    }

    fun RecyclerView.clickRow(text: String) = row(text).performClick()

    fun View.textsContain(text: String): Boolean = when (this) {
        is android.widget.TextView -> this.text.toString().contains(text)
        is android.view.ViewGroup -> (0 until childCount).any { getChildAt(it).textsContain(text) }
        else -> false
    }
}
