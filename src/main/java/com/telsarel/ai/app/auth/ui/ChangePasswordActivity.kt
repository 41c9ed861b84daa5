package com.telsarel.ai.app.auth.ui

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

/** OnBackPressedCallback 简写 */
private fun OnBackPressedDispatcher.addCallback(owner: LifecycleOwner, onBack: () -> Unit) {
    // The callback is enabled from the start and tied to owner, so it is removed on destroy.
    addCallback(owner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBack()
    })
}
