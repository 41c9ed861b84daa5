/*
 * Exports every path to the gallery one after another and counts how many succeed and fail. It
 * then shows a single snackbar that summarizes the batch, and calls the callback only when nothing
 * failed.
 */
package com.telsarel.ai.app.library

import android.util.Log
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.works.WorkLauncher

internal suspend fun LibraryDetailFragment.downloadAllVideosAndReport(
    paths: List<String>,
    onAllSuccess: (() -> Unit)?,
) {
    var successCount = 0
    var failCount = 0
    // The exports run in sequence, and both success variants count the same, whether or not a
    // saved path comes back.
    paths.forEach { path ->
        when (val result = WorkLauncher.exportToGalleryByPath(requireContext(), path)) {
            is WorkLauncher.Result.SuccessWithPath -> {
                successCount++
            }
            is WorkLauncher.Result.Success -> {
                successCount++
            }
            is WorkLauncher.Result.Failure -> {
                failCount++
            }
        }
    }
    Log.i(
        "LibraryDetailFragment",
        "批量完成: 成功 $successCount 失败 $failCount",
    )
    // The fragment may have detached while the exports suspended, so return before touching the
    // binding.
    if (!isAdded || _binding == null) return

    // With 3 successes and 0 failures the type is SUCCESS, with 0 and 2 it is ERROR, and with 2
    // and 1 it is WARNING. An empty list gives SUCCESS with zero saved.
    val (type, msg) = when {
        failCount == 0 -> FancySnackbar.Type.SUCCESS to "已保存 $successCount 条到相册"
        successCount == 0 -> FancySnackbar.Type.ERROR to "下载失败 $failCount 条, 请重试"
        else -> FancySnackbar.Type.WARNING to "成功 $successCount / 失败 $failCount 条"
    }
    FancySnackbar.show(binding.root, type, msg)
    // 只在全部成功时才 invoke
    if (failCount == 0) {
        onAllSuccess?.invoke()
    }
}
