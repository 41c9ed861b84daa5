/*
 * Shows a Material dialog describing an available update and, on confirmation, hands the APK URL
 * to UpdateDownloader. Nothing is shown unless hasUpdate is true and a URL is present.
 */
package com.telsarel.ai.app.feature.update

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsarel.ai.app.R

/**
 * 应用更新弹窗
 *
 * - 显示当前版本 + 最新版本 + 升级日志
 * - "立即更新" → 下载并安装 APK
 */
object UpdateDialog {

    fun show(context: Context, info: UpdateInfo) {
        val apkUrl = info.apkUrl
        // Returning here means apkUrl is non-blank below, so the cancelable flag further down is
        // always true.
        if (!info.hasUpdate || apkUrl.isNullOrBlank()) return

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null)

        view.findViewById<TextView>(R.id.tvCurrentVersion).text =
            "当前版本: ${info.currentVersionName} (${info.currentVersionCode})"
        view.findViewById<TextView>(R.id.tvLatestVersion).text =
            "最新版本: ${info.latestVersionCode}"
        // Blank release notes fall back to a fixed default message.
        view.findViewById<TextView>(R.id.tvReleaseNotes).text =
            info.releaseNotes.ifBlank { "本次更新优化了部分功能, 建议升级。" }

        MaterialAlertDialogBuilder(context)
            .setTitle("发现新版本")
            .setView(view)
            .setCancelable(apkUrl.isNotBlank())
            .setNegativeButton("稍后再说") { d, _ -> d.dismiss() }
            .setPositiveButton("立即更新") { d, _ ->
                d.dismiss()
                UpdateDownloader.downloadAndInstall(context, apkUrl)
            }
            .show()
    }
}
