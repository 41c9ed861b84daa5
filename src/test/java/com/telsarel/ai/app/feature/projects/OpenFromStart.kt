package com.telsarel.ai.app.feature.projects

import android.net.Uri
import android.provider.MediaStore
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.R
import com.telsarel.ai.app.TestScreens.openProject
import com.telsarel.ai.app.TestScreens.top
import com.telsarel.ai.app.feature.workshop.WorkshopFragment
import com.telsarel.ai.stub.host.StartApp
import java.io.ByteArrayOutputStream
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
