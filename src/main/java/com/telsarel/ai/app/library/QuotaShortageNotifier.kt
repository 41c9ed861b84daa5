/*
 * Shows a fixed error snackbar on the fragment's root view; the view binding must still exist.
 */
package com.telsarel.ai.app.library

import com.telsarel.ai.app.core.ui.FancySnackbar

class QuotaShortageNotifier(private val fragment: LibraryDetailFragment) : () -> Unit {
    override fun invoke() {
        FancySnackbar.error(fragment.binding.root, "额度不足, 请先兑换激活码")
    }
}
