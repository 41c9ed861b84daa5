/*
 * Runs once a render batch has started, asking the fragment to show the progress dialog for that
 * batch id and count.
 */
package com.telsarel.ai.app.library

import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.ui.FancySnackbar

class BatchStartedHandler(
    private val fragment: LibraryDetailFragment,
    private val count: Int
) : (String) -> Unit {
    
    override fun invoke(batchId: String) {
        val showFloatingSuccess = fragment.showRenderProgressDialog(batchId, count)
        
        // A true result gets the info message; otherwise the warning appears only while the view
        // binding is still set.
        if (showFloatingSuccess) {
            FancySnackbar.info(fragment.binding.root, fragment.getString(R.string.batch_confirm_toast))
        } else if (fragment._binding != null) {
            // Only warn while the fragment's view still exists.
            FancySnackbar.warning(fragment.binding.root, "渲染已开始，请下拉通知栏查看进度")
        }
    }
}
