/*
 * Deletes a file by its path and turns any thrown exception into a warning log.
 */
package com.telsarel.ai.app.feature.article

import android.util.Log

import java.io.File

/**
 * 下载保存完成后删除沙箱中的本地文件；失败只记录日志。
 */
internal fun cleanupSandbox(localPath: String) {
    runCatching {
        val file = File(localPath)
        if (file.exists()) {
            // delete() signals failure by returning false rather than throwing, so that case is
            // logged as deleted=false.
            val deleted = file.delete()
            Log.d("TelsaRelAIArticle", "[download] 沙箱清理: $localPath deleted=$deleted")
        }
    }.onFailure {
        Log.w("TelsaRelAIArticle", "[download] 沙箱清理失败: ${it.message}")
    }
}
