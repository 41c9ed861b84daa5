/*
 * Starts a system download of a generated digital-human file into the public Downloads folder and
 * reports the outcome with a toast. The URL path decides whether the file is saved as an image or
 * as an mp4 video. Blank URLs are rejected up front, and any exception while building or enqueuing
 * the request is caught and shown as a failure toast instead of propagating.
 */
package com.telsarel.ai.app.feature.digitalhuman

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast

object DigitalHumanDownloader {
    fun download(context: Context, url: String, title: String = "数字人视频") {
        if (url.isBlank()) {
            Toast.makeText(context, "下载地址无效", Toast.LENGTH_SHORT).show()
            return
        }
        // Failures such as an unparsable URL or an unavailable external directory end up in
        // onFailure below.
        runCatching {
            val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val isImage = isImageUrl(url)
            val ext = if (isImage) "." + Uri.parse(url).path.orEmpty().lowercase().substringAfterLast('.') else ".mp4"
            // The millisecond timestamp keeps repeated downloads from sharing a name.
            val fileName = "telsarel_digital_human_${System.currentTimeMillis()}$ext"
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setDescription(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                .setMimeType(if (isImage) "image/*" else "video/mp4")
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
            dm.enqueue(request)
            Toast.makeText(context, "已开始下载到「下载」目录", Toast.LENGTH_SHORT).show()
        }.onFailure {
            // The error text is cut to 40 characters so the toast stays short.
            val msg = it.message?.take(40) ?: "请重试"
            Toast.makeText(context, "下载失败: $msg", Toast.LENGTH_LONG).show()
        }
    }

    private fun isImageUrl(url: String): Boolean {
        // Only the path is checked, so query strings or fragments do not hide the extension.
        val path = Uri.parse(url).path?.lowercase() ?: ""
        return path.endsWith(".png") ||
            path.endsWith(".jpg") ||
            path.endsWith(".jpeg") ||
            path.endsWith(".webp") ||
            path.endsWith(".gif") ||
            path.endsWith(".bmp")
    }
}
