/*
 * Downloads an update APK through the system DownloadManager into the app's external files
 * directory and launches the package installer when the download finishes. downloadAndInstall sets
 * the shared state: currentDownloadId blocks a second download, while progressDialog and
 * progressHandler drive a main-thread loop that refreshes the dialog every 300 ms. A one-shot
 * ACTION_DOWNLOAD_COMPLETE receiver ends the flow; it calls cleanupDownload before
 * onDownloadComplete checks the status and either installs or shows an error. cleanupDownload
 * resets all three fields, so the guard stays set until it runs.
 */
package com.telsarel.ai.app.feature.update

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.log.Logger
import java.io.File
import java.util.Locale

/**
 * APK 下载安装助手
 *
 * 使用 DownloadManager 下载 APK 到应用私有外部目录，下载完成后自动:
 *   - FileProvider + ACTION_VIEW 拉起系统安装器
 *
 * 关键防护:
 *   - 重入锁: currentDownloadId 防止双击导致多个下载任务
 *   - 幂等注册: BroadcastReceiver 匹配到任务后立即自注销
 *   - 进度弹窗: AlertDialog + ProgressBar
 */
object UpdateDownloader {

    private const val TAG = "UpdateDownloader"
    /**
     * -1 means no download is running. Any other value is the id enqueued by downloadAndInstall
     * and rejects new requests until cleanupDownload resets it.
     */
    private var currentDownloadId: Long = -1L
    /** 下载进度弹窗 */
    private var progressDialog: AlertDialog? = null
    /**
     * Main-looper handler that owns the polling callbacks. Clearing it stops any pending ticks.
     */
    private var progressHandler: Handler? = null
    /** APK 在外部目录的文件名 */
    private const val APK_FILE_NAME = "telsarel-update.apk"

    /**
     * 触发下载 → 完成后自动拉起安装
     * @param context 用于下载、弹窗及注册广播的 Context
     * @param apkUrl 服务端返回的 APK 直链
     */
    fun downloadAndInstall(context: Context, apkUrl: String) {
        if (apkUrl.isBlank()) {
            Toast.makeText(context, "下载链接无效", Toast.LENGTH_SHORT).show()
            return
        }
        // 重入锁: 有任务进行则提示用户
        if (currentDownloadId != -1L) {
            Toast.makeText(context, "已有更新下载任务，请稍候", Toast.LENGTH_SHORT).show()
            return
        }
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // 删除旧 APK · 避免外部目录残留旧文件导致文件名冲突后被系统重命名为 (2).apk
        try {
            val oldFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_FILE_NAME)
            if (oldFile.exists()) oldFile.delete()
        } catch (_: Throwable) {}

        val request = DownloadManager.Request(Uri.parse(apkUrl))
            .setTitle("鲲鹏 AI 升级包")
            .setDescription("正在下载最新版本 APK")
            // 不显示系统下载通知 · 进度由应用内弹窗展示
            .setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_HIDDEN
            )
            // 落到 App 私有目录 · 不依赖外部存储权限
            .setDestinationInExternalFilesDir(
                context,
                Environment.DIRECTORY_DOWNLOADS,
                APK_FILE_NAME
            )
            .setMimeType("application/vnd.android.package-archive")
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)

        // The guard is set right after enqueue, before the dialog and receiver exist, so a
        // repeated tap during setup is rejected.
        val downloadId = dm.enqueue(request)
        currentDownloadId = downloadId
        Logger.i(TAG, "APK 下载已入队, id=$downloadId url=$apkUrl")

        // 显示进度弹窗
        showProgressDialog(context)

        // 注册完成广播接收器 · 广播由系统 DownloadManager 发出, 需 RECEIVER_EXPORTED
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                val finishedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                // The filter matches any download completion, so only the id captured when this
                // request was enqueued proceeds.
                if (finishedId != downloadId) return
                // 幂等注册: 匹配到任务后立即自注销 · 即使系统多发一次也只处理一次
                try { ctx.unregisterReceiver(this) } catch (_: Throwable) { }
                // 关闭进度弹窗 + 清除重入锁
                cleanupDownload()
                // cleanupDownload has already cleared the guard. Error paths call it again through
                // showError, which is harmless because every field is null-checked or simply
                // reassigned.
                onDownloadComplete(ctx, dm, finishedId)
            }
        }
        // Registered on the application context rather than the caller's context, so it is not
        // tied to the dialog's host.
        ContextCompat.registerReceiver(
            context.applicationContext,
            receiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED
        )

        // 启动进度轮询
        startProgressPolling(dm, downloadId)
    }

    /** 下载完成·查 status·非 SUCCESSFUL 直接提示·否则解析 local_uri 拉起安装器 */
    private fun onDownloadComplete(context: Context, dm: DownloadManager, downloadId: Long) {
        val query = DownloadManager.Query().setFilterById(downloadId)
        dm.query(query).use { cursor ->
            if (!cursor.moveToFirst()) {
                showError(context, "下载查询失败")
                return
            }
            val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            if (status != DownloadManager.STATUS_SUCCESSFUL) {
                val reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON))
                Logger.w(TAG, "下载失败, status=$status reason=$reason")
                showError(context, "下载失败，请稍后重试")
                return
            }
            // The cursor is passed on still positioned on its row, and use closes it after
            // installApk returns.
            installApk(context, cursor)
        }
    }

    /** 拉起系统安装器 */
    private fun installApk(context: Context, cursor: Cursor) {
        try {
            val localUriString = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
            val file = File(Uri.parse(localUriString).path ?: "")
            val contentUri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(contentUri, "application/vnd.android.package-archive")
                // The read grant lets the installer open the content URI. NEW_TASK is needed
                // because the context here may not be an Activity.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            Logger.i(TAG, "已调起系统安装器: $contentUri")
        } catch (e: Throwable) {
            Logger.e(TAG, "安装 APK 失败", e)
            // The exception message is cut to 60 characters for the toast.
            showError(context, "安装失败: ${e.message?.take(60) ?: "请手动安装"}")
        }
    }

    /** 显示下载进度弹窗 */
    private fun showProgressDialog(context: Context) {
        try {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_update_download, null)
            // Non-cancelable so the user cannot dismiss it. If inflation or show fails,
            // progressDialog stays null and updateProgress does nothing.
            progressDialog = AlertDialog.Builder(context)
                .setTitle(null)
                .setView(view)
                .setCancelable(false)
                .show()
        } catch (_: Throwable) {
            progressDialog = null
        }
    }

    /** 轮询下载进度 · 300ms 间隔 */
    private fun startProgressPolling(dm: DownloadManager, downloadId: Long) {
        // Callbacks from any earlier loop are dropped before a new loop starts.
        progressHandler?.removeCallbacksAndMessages(null)
        val handler = Handler(Looper.getMainLooper())
        progressHandler = handler
        val query = DownloadManager.Query().setFilterById(downloadId)
        handler.post(object : Runnable {
            override fun run() {
                // Once cleanupDownload resets the guard, or a newer id replaces it, this loop
                // stops without rescheduling.
                if (currentDownloadId != downloadId) return // 已完成或取消
                try {
                    dm.query(query).use { cursor ->
                        if (!cursor.moveToFirst()) return
                        val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                        val downloaded = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        // For example, 5,242,880 of 20,971,520 bytes gives 25. An unknown total
                        // (-1) shows 0.
                        val percent = if (total > 0) (downloaded * 100 / total).toInt().coerceIn(0, 100) else 0
                        updateProgress(percent, downloaded, total)
                        // Terminal statuses also return from run, which stops polling. The
                        // broadcast receiver handles the outcome.
                        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) return
                    }
                } catch (_: Throwable) { /* 忽略查询异常 */ }
                // Also reached after a swallowed query error, so a failed tick is retried 300 ms
                // later while the guard still matches.
                if (currentDownloadId == downloadId) {
                    handler.postDelayed(this, 300L)
                }
            }
        })
    }

    /** 更新进度弹窗文本 */
    private fun updateProgress(percent: Int, downloaded: Long, total: Long) {
        // The nullable findViewById results let a layout that lacks these views skip the updates
        // silently.
        val dlg = progressDialog ?: return
        try {
            dlg.findViewById<ProgressBar>(R.id.progress_download)?.progress = percent
            dlg.findViewById<TextView>(R.id.tv_percent)?.text = "$percent%"
            dlg.findViewById<TextView>(R.id.tv_status)?.text = if (total > 0) {
                "下载中 ${formatSize(downloaded)} / ${formatSize(total)}"
            } else {
                "下载中..."
            }
        } catch (_: Throwable) { }
    }

    /** 格式化文件大小 · 1024 简化 */
    private fun formatSize(bytes: Long): String {
        if (bytes <= 0) return "0MB"
        // For example, 1,572,864 bytes gives 1.5MB. Locale.US keeps the dot as the decimal
        // separator.
        val mb = bytes / 1024.0 / 1024.0
        return String.format(Locale.US, "%.1fMB", mb)
    }

    /** 显示错误提示 · 关闭进度弹窗后用系统 Toast */
    private fun showError(context: Context, message: String) {
        // State is reset before the toast so that a new download can start at once.
        cleanupDownload()
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /** 清理下载状态 · 关闭弹窗+停止轮询+清除重入锁 */
    private fun cleanupDownload() {
        progressHandler?.removeCallbacksAndMessages(null)
        progressHandler = null
        // The dismiss call is wrapped so that a failure there still lets the guard reset below.
        try { progressDialog?.dismiss() } catch (_: Throwable) { }
        progressDialog = null
        currentDownloadId = -1L
    }
}
