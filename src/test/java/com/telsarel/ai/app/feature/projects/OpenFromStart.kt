package com.telsarel.ai.app.feature.projects

import android.net.Uri
import android.provider.MediaStore
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.R
import com.telsarel.ai.app.feature.workshop.WorkshopFragment
import com.telsarel.ai.stub.host.StartApp
import java.io.ByteArrayOutputStream
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Taps the projects tab, then the entry with this title. */
fun MainActivity.openProject(title: String) {
    findViewById<View>(R.id.tab_projects).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val projects = supportFragmentManager.fragments.first { it is ProjectsFragment }
    projects.requireView().findViewById<RecyclerView>(R.id.rv_projects).clickRow(title)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The screen pushed on top of the tabs. */
fun MainActivity.top(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

/** Lays the list out and taps the row that shows this text. */
fun RecyclerView.clickRow(text: String) {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 6000)
    (0 until childCount).map { getChildAt(it) }.first { it.shows(text) }.performClick()
}

fun View.shows(text: String): Boolean = when (this) {
    is TextView -> this.text.toString().contains(text)
    is ViewGroup -> (0 until childCount).any { getChildAt(it).shows(text) }
    else -> false
}

/** The host has no MediaStore: rows the app inserts (numbered from 1) take their bytes in memory. */
fun mediaStoreTakesWrites() {
    val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
    for (table in listOf(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
        for (id in 1..20) resolver.registerOutputStreamSupplier(Uri.withAppendedPath(table, "$id")) { ByteArrayOutputStream() }
    }
}

/** Grants activation for this phone (test code only), opens 工作台 and taps a step card; returns the step's screen. */
fun MainActivity.openWorkshopStep(phone: String, card: Int): Fragment {
    StartApp.backend.account(phone).quotaExpiresAt = "2099-12-31T23:59:59"
    openProject("工作台")
    StartApp.waitUntil { (top() as? WorkshopFragment)?.isResumed == true }
    top()!!.requireView().findViewById<View>(card).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return top()!!.childFragmentManager.findFragmentById(R.id.fragment_container)!!
}
