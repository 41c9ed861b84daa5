/*
 * One-shot pre-draw hook. It applies root window insets, then unregisters itself, and returning
 * true lets that frame draw.
 */
package com.telsarel.ai.app.feature.cloudedit

import android.view.ViewTreeObserver

private class TopBarPreDrawListener(
    private val activity: VideoEditActivity,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        activity.applyInsetsFromRootWindowInsets()
        activity.binding.root.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
