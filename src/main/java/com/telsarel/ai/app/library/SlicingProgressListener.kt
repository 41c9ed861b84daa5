/*
 * Acts as the slicing progress callback. It turns done and total counts into a percentage and
 * updates the fragment's status text and progress bar on the main thread. The last shown percent
 * lives in the fragment's shared lastPercentShown.
 */
package com.telsarel.ai.app.library

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.telsarel.ai.app.R

class SlicingProgressListener(
    private val fragment: LibraryShotsFragment
) : (Int, Int) -> Unit {
    override fun invoke(done: Int, total: Int) {
        // Integer division rounds down, for example 7 of 20 gives 35. A total of zero yields 0
        // instead of dividing by zero.
        val percent = if (total > 0) done * 100 / total else 0
        // Posts to the main looper so the view is only touched on the UI thread, whichever thread
        // calls invoke.
        Handler(Looper.getMainLooper()).post {
            // Without a started view only remember the percentage
            if (fragment.view == null ||
                !fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            ) {
                fragment.lastPercentShown.set(percent)
                return@post
            }
            // Swaps in the new percent and skips redrawing when it equals the previous one, so
            // repeated calls with the same percentage do no UI work.
            val last = fragment.lastPercentShown.getAndSet(percent)
            if (last == percent) return@post
            fragment.binding.tvSlicingStatus.text = fragment.getString(
                R.string.slicing_status_format,
                done,
                total,
                percent
            )
            fragment.binding.progressSlicing.progress = percent
        }
    }
}
