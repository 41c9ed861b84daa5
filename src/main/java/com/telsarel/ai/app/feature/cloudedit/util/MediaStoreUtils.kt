package com.telsarel.ai.app.feature.cloudedit.util

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * 把渲染好的视频保存到系统相册 Movies/<subFolder>，显示名为文件名。
 */
object MediaStoreUtils {

    data class SaveResult(val success: Boolean, val message: String, val path: String?)

    fun saveToGallery(context: Context, path: String, subFolder: String = "CloudEdit"): SaveResult {
        val src = File(path)
        if (!src.exists()) return SaveResult(false, "文件不存在: $path", null)
        val target = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "$subFolder/${src.name}")
        return try {
            val values = ContentValues().apply {
                put(MediaStore.Video.Media.DISPLAY_NAME, src.name)
                put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + subFolder)
                values.put(MediaStore.Video.Media.IS_PENDING, 1)
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return SaveResult(false, "MediaStore 插入失败", null)
                try {
                    resolver.openOutputStream(uri)?.use { out -> src.inputStream().use { it.copyTo(out) } }
                        ?: run {
                            resolver.delete(uri, null, null)
                            return SaveResult(false, "无法写入相册", null)
                        }
                } catch (e: Exception) {
                    resolver.delete(uri, null, null)
                    throw e
                }
                resolver.update(uri, ContentValues().apply { put(MediaStore.Video.Media.IS_PENDING, 0) }, null, null)
            } else {
                target.parentFile?.mkdirs()
                src.copyTo(target, overwrite = true)
                values.put(MediaStore.Video.Media.DATA, target.absolutePath)
                context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            }
            SaveResult(true, "已保存到相册", target.absolutePath)
        } catch (e: Exception) {
            SaveResult(false, e.message ?: e.javaClass.simpleName, null)
        }
    }
}
