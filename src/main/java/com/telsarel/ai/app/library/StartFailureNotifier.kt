/*
 * Shows an error snackbar on the fragment's root view with the throwable's message appended,
 * printed as null if absent.
 */
package com.telsarel.ai.app.library

import com.telsarel.ai.app.core.ui.FancySnackbar

class StartFailureNotifier(private val fragment: LibraryDetailFragment) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        FancySnackbar.error(fragment.binding.root, "启动失败: ${e.message}")
    }
}
