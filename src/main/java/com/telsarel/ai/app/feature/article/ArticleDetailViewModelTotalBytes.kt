package com.telsarel.ai.app.feature.article

import java.io.File

import okhttp3.ResponseBody

/**
 * 把响应体写入缓存文件，写入过程中按节流上报下载进度，返回写入的总字节数。
 */
internal fun ArticleDetailViewModel.totalBytesWithProgress(body: ResponseBody, cacheFile: File): Long =
    writeBodyToFileWithProgress(body, cacheFile) { received, total ->
        emitProgressThrottled(received, total)
    }
