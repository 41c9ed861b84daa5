/*
 * Fetches a fresh quota balance to fill the dialog's hint and decide whether its positive button
 * is enabled. Business errors get hints chosen by error code, and other exceptions get a generic
 * hint. Both failure paths enable the button.
 */
package com.telsarel.ai.app.library

import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.databinding.DialogGenerateBatchBinding

internal suspend fun LibraryDetailFragment.loadGenerateQuotaHint(
    dialog: AlertDialog,
    dialogBinding: DialogGenerateBatchBinding,
) {
    val okBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
    val remaining = try {
        quotaRepository.getBalance(forceRefresh = true).remaining
    } catch (e: ApiBizError) {
        Log.e("LibraryDetailFragment", "加载额度失败 [code=${e.code}]: ${e.message}", e)
        // The dialog may have closed while the fetch was suspended, and then nothing is updated.
        if (!dialog.isShowing) return
        // The message is cut to 80 characters so the hint stays short.
        val detail = "[${e.code}] ${(e.message ?: "未知错误").take(80)}"
        dialogBinding.tvQuotaHint.text = when (e.code) {
            40301 -> "⚠ 视频渲染模块未开通, 请联系管理员"
            40101 -> "⚠ 登录已过期, 请重新登录"
            7005 -> "⚠ 额度不足, 请先兑换激活码"
            else -> "⚠ 额度加载失败: $detail"
        }
        okBtn?.isEnabled = true
        return
    } catch (e: Exception) {
        Log.e("LibraryDetailFragment", "加载额度失败: ${e.message}", e)
        if (!dialog.isShowing) return
        dialogBinding.tvQuotaHint.text = "⚠ 额度加载失败: ${(e.message ?: "未知错误").take(100)}"
        okBtn?.isEnabled = true
        return
    }
    dialogBinding.tvQuotaHint.text = "当前额度: $remaining 条"
    // A remaining balance of 0 disables the button, and any balance of 1 or more enables it.
    okBtn?.isEnabled = remaining >= 1
}
