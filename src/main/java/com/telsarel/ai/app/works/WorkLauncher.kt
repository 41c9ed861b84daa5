/*
 * Turns a locally stored rendered video into three actions: opening it in the in-app video detail
 * screen, handing it to other apps through the system share chooser, and copying it into the
 * public Movies collection. Play and share both wrap the local path in a FileProvider content URI
 * under the package's fileprovider authority and grant read permission on the intent. Export runs
 * through exportToGalleryByPath, which builds a unique file name, moves to the IO dispatcher and
 * picks the MediaStore pending-insert path on Android 10+ or a direct file copy before that.
 * Export outcomes come back as a Result rather than as thrown exceptions.
 */
package com.telsarel.ai.app.works

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import com.telsarel.ai.app.feature.learn.VideoDetailActivity
import com.telsarel.ai.app.feature.works.data.WorkEntity
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 作品的动作实现 — 播放 / 分享 / 导出.
 *
 * 设计:
 *  - 纯 Context 调用 (Activity / Application Context 都行)
 *  - 导出失败返回 [Result.Failure] 而非抛错, 调用方决定怎么提示用户
 */
object WorkLauncher {

    private const val TAG = "WorkLauncher"

    /**
     * Success carries only the generated name (legacy path), SuccessWithPath adds the location
     * MediaStore reports or a fallback relative path, and Failure carries a message for the caller
     * to show.
     */
    sealed class Result {
        data class Success(val fileName: String) : Result()
        data class SuccessWithPath(val fileName: String, val realPath: String) : Result()
        data class Failure(val reason: String) : Result()
    }

    /**
     * 播放: 用 [VideoDetailActivity] 跳到视频详情页
     */
    fun play(ctx: Context, work: WorkEntity) {
        // A work with no local path or a deleted file makes this a silent no-op, and the caller
        // gets no signal.
        val path = work.localPath ?: return
        val f = File(path)
        if (!f.exists()) return
        val uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", f)
        val intent = Intent(ctx, VideoDetailActivity::class.java).apply {
            putExtra("extra_video_url", uri.toString())
            putExtra("extra_video_title", work.title.ifEmpty { "作品" })
            // Duration is passed as whole seconds, truncated: 2500 ms becomes 2, and a null
            // duration becomes 0.
            putExtra("extra_duration", ((work.durationMs ?: 0L) / 1000).toInt())
            // The detail screen can only read the file through this content URI, so it needs this
            // read grant.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (ctx !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ctx.startActivity(intent)
    }

    /**
     * 分享: 用系统 chooser 弹
     */
    fun share(ctx: Context, work: WorkEntity) {
        val path = work.localPath ?: return
        val f = File(path)
        if (!f.exists()) return
        val uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", f)
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "video/mp4"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, work.title.ifEmpty { "鲲鹏AI 渲染作品" })
            putExtra(Intent.EXTRA_TEXT, "我用鲲鹏AI 渲染了一条视频: ${work.title}")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(send, "分享到…").apply {
            // NEW_TASK lets the chooser start even when ctx is an Application context, which has
            // no task of its own.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ctx.startActivity(chooser)
    }

    /**
     * 导出到系统相册: 把 mp4 拷到 MediaStore, 走 IS_PENDING 协议:
     *   1. insert + IS_PENDING=1 (占位, 文件此时不会出现在相册)
     *   2. 写入字节
     *   3. 清除 IS_PENDING
     * Android 10+ 才有 IS_PENDING, Q 之前走 legacy 路径.
     */
    suspend fun exportToGallery(
        ctx: Context,
        work: WorkEntity,
    ): Result {
        val srcPath = work.localPath ?: return Result.Failure("作品无本地路径")
        return exportToGalleryByPath(ctx, srcPath, work.id)
    }

    /**
     * 路径版 — 区别于 [exportToGallery] 用 WorkEntity, 这里只需要路径字符串.
     */
    suspend fun exportToGalleryByPath(
        ctx: Context,
        localPath: String,
        workIdForName: String = UUID.randomUUID().toString().take(8),
    ): Result {
        // When no id is given, the name part defaults to the first 8 characters of a random UUID.
        val srcFile = File(localPath)
        if (!srcFile.exists()) {
            Log.e(TAG, "导出失败: 本地文件不存在 $localPath")
            return Result.Failure("本地文件不存在: $localPath")
        }

        // The millisecond suffix keeps repeated exports of the same work from clashing: exporting
        // id ab12cd34 twice yields two names that differ only in the timestamp.
        val fileName = "kunpengai_${workIdForName}_${System.currentTimeMillis()}.mp4"
        return try {
            withContext(Dispatchers.IO) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    exportViaMediaStore(ctx, srcFile, fileName)
                } else {
                    exportViaLegacyFileSystem(ctx, srcFile, fileName)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any exception from either export path, including the legacy copy, ends up here as a
            // Failure, using a fixed text when the exception has no message.
            Log.e(TAG, "导出失败: ${e.message}", e)
            Result.Failure(e.message ?: "未知错误")
        }
    }

    // ── 导出实现 ────────────────────────────────────────────

    @RequiresApi(Build.VERSION_CODES.Q)
    internal fun exportViaMediaStore(ctx: Context, srcFile: File, fileName: String): Result {
        return exportViaMediaStorePending(ctx.contentResolver, srcFile, fileName)
    }

    private fun exportViaMediaStorePending(
        resolver: ContentResolver,
        srcFile: File,
        fileName: String,
    ): Result {
        // 占位
        val placeholder = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_MOVIES}/TelsaRelAI")
            // While IS_PENDING is 1, the row stays hidden from the gallery and other apps until
            // the bytes are complete.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        // If insert returns null, nothing has been created yet, so the method returns Failure with
        // no cleanup.
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, placeholder)
            ?: return Result.Failure("占位 insert 返回 null")

        return try {
            // 写入字节
            val out = resolver.openOutputStream(uri)
                ?: throw IOException("openOutputStream 返回 null")
            // Both streams are closed by use even if the copy throws midway.
            out.use { os -> FileInputStream(srcFile).use { it.copyTo(os) } }

            // 清除 IS_PENDING, 文件对相册可见
            try {
                val release = ContentValues().apply {
                    put(MediaStore.MediaColumns.IS_PENDING, 0)
                }
                resolver.update(uri, release, null, null)
            } catch (e: Exception) {
                // A failed release is only logged, and the export still reports success.
                Log.w(TAG, "IS_PENDING=0 失败, 相册延迟显示: ${e.message}")
            }

            // 查询真实路径给用户文案用
            val realPath = queryMediaStorePath(resolver, uri) ?: "${Environment.DIRECTORY_MOVIES}/TelsaRelAI/$fileName"
            Log.i(TAG, "导出成功: $realPath")
            Result.SuccessWithPath(fileName, realPath)
        } catch (e: Exception) {
            Log.e(TAG, "写入失败: ${e.message}", e)
            // 失败时清理占位 row (避免相册里出现 0 字节文件)
            runCatching { resolver.delete(uri, null, null) }
            Result.Failure("写入失败: ${e.message}")
        }
    }

    private fun queryMediaStorePath(resolver: ContentResolver, uri: Uri): String? {
        return try {
            // The DATA column can be missing or null, so idx is checked, and any Throwable yields
            // null rather than failing the export.
            resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { c ->
                if (c.moveToFirst()) {
                    val idx = c.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (idx >= 0) c.getString(idx) else null
                } else null
            }
        } catch (e: Throwable) {
            Log.w(TAG, "queryMediaStorePath 失败: ${e.message}")
            null
        }
    }

    @Suppress("DEPRECATION")
    internal fun exportViaLegacyFileSystem(ctx: Context, srcFile: File, fileName: String): Result {
        // The result of mkdirs is ignored; if the directory can't be made, copyTo throws and
        // exportToGalleryByPath turns that into Failure.
        val outDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
            "TelsaRelAI"
        ).apply { mkdirs() }
        val outFile = File(outDir, fileName)
        // overwrite=true replaces any existing file with the same name.
        srcFile.copyTo(outFile, overwrite = true)
        // 构造媒体扫描 intent 并广播
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also {
            it.data = Uri.fromFile(outFile)
            ctx.sendBroadcast(it)
        }
        Log.i(TAG, "导出成功 (legacy): ${outFile.absolutePath}")
        // Only the name is returned, so callers get no full path on this branch.
        return Result.Success(fileName)
    }
}
