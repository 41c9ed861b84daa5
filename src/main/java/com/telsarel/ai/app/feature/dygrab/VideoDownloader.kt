package com.telsarel.ai.app.feature.dygrab

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 视频下载器 - 从 CDN URL 下载视频到设备本地
 *
 * 一次下载同时写两路:
 *   - 沙箱 (ctx.filesDir/videos/):        App 自己访问, 给后续管线直接按 File 读
 *   - MediaStore.Video.Media (Movies/TelsaRelAI): 公共相册可见
 */
class VideoDownloader(private val appCtx: Context) {

    /** 解析完成的毫秒时间戳, 由调用方通过 setParsedAt() 注入.
     *  download() 内用 (now - parsedAt) 打印"解析 -> 点下载"间隔. 0 = 调用方未注入, 跳过. */
    @Volatile private var parsedAt: Long = 0

    /** 注入解析完成时间戳, 作为 [download] 诊断输出"解析→下载 间隔"的依据. */
    fun setParsedAt(timestamp: Long) { parsedAt = timestamp }

    companion object {
        private const val TAG = "VideoDownloader"

        /** MediaStore 公共相册子目录 (Movies/TelsaRelAI). 用户可在文件管理 / 相册 App 看到. */
        private const val ALBUM_SUBDIR = "TelsaRelAI"
    }

    /**
     * HTTP 诊断 Interceptor — 打印 OkHttp 实际发出的请求 (URL / method / headers)
     * 与收到的响应 (status / protocol / headers / 耗时), 用于真机调试.
     * 请求异常时打印异常类型和信息后原样抛出.
     */
    private val diagnosticInterceptor = Interceptor { chain ->
        val req = chain.request()
        Log.d(TAG, "┌─── HTTP 请求 ─────────────────────")
        Log.d(TAG, "│ URL: ${req.url}")
        Log.d(TAG, "│ Method: ${req.method}")
        req.headers.forEach { (k, v) -> Log.d(TAG, "│ Req-H: $k: $v") }
        val startNs = System.nanoTime()
        val rsp = try {
            chain.proceed(req)
        } catch (e: Exception) {
            Log.d(TAG, "└─── HTTP 异常: ${e.javaClass.simpleName}: ${e.message}")
            // Rethrows unchanged so the caller's 403/expiry handling still sees the original
            // exception.
            throw e
        }
        // chain.proceed returns once headers arrive, so this covers the request and headers only,
        // not the body transfer.
        val costMs = (System.nanoTime() - startNs) / 1_000_000
        Log.d(TAG, "├─── HTTP 响应 (${costMs}ms) ─────────────────")
        Log.d(TAG, "│ Status: ${rsp.code} ${rsp.message}")
        Log.d(TAG, "│ Protocol: ${rsp.protocol}")
        rsp.headers.forEach { (k, v) -> Log.d(TAG, "│ Rsp-H: $k: $v") }
        Log.d(TAG, "└────────────────────────────────────────")
        rsp
    }

    // OkHttp client with generous timeouts for video downloads
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .followRedirects(true)
        .addInterceptor(diagnosticInterceptor)
        .build()

    /**
     * 下载结果封装:
     *   - [file]: 沙箱 filesDir/videos/ 下的副本, 后续管线基于此 File
     *   - [mediaStoreUri]: 公共 Movies/TelsaRelAI 里那条 row 的 content:// Uri
     *   - [displayName]:   文件名 (含 .mp4)
     *   - [sizeBytes]:     响应声明的 contentLength (未声明时为 -1)
     */
    data class DownloadResult(
        val file: File,
        val mediaStoreUri: Uri,
        val displayName: String,
        val sizeBytes: Long
    )

    /**
     * 下载失败且错误信息含 "403" 或 "直链可能已过期" 时, 通过 [reparseBlock] 重新解析拿到新 url 再下载一次.
     * shareText 为空、重解析返回空或与原 url 相同时不再尝试, 把首次异常重抛出去.
     */
    suspend fun downloadWithAutoRefresh(
        url: String,
        title: String,
        shareText: String?,
        referer: String = "https://www.douyin.com/",
        onProgress: ((Long, Long) -> Unit)? = null,
        onRefreshed: ((newUrl: String) -> Unit)? = null,
        reparseBlock: suspend () -> String?,
    ): DownloadResult {
        return try {
            download(url, title, onProgress, referer)
        } catch (e: Exception) {
            // Any message containing "403" counts. Every non-2xx failure from downloadToBothPipes
            // carries "直链可能已过期", so all HTTP errors qualify, and so does the small-body error. The
            // Content-Type error matches neither text, so it never triggers a re-parse.
            val isExpired = e.message?.contains("403") == true ||
                (e.message ?: throw e).contains("直链可能已过期")
            if (!isExpired || shareText.isNullOrBlank()) throw e
            Log.w(TAG, "═══════ 检测到 403/过期, 自动重新解析 ═══════")
            Log.w(TAG, "  原 URL: ${url.take(80)}...")
            val newUrl = reparseBlock()
            // The same URL would hit the same failure, so the first exception is rethrown instead.
            if (newUrl.isNullOrBlank() || newUrl == url) {
                Log.w(TAG, "  重解析失败 或 返回相同 url, 不重试")
                throw e
            }
            Log.w(TAG, "  新 URL: ${newUrl.take(80)}...")
            // Runs before the retry, so the caller receives the new URL even if that retry then
            // fails.
            onRefreshed?.invoke(newUrl)
            // Only one refresh is tried. A second failure is rethrown as is, without another
            // re-parse.
            try {
                download(newUrl, title, onProgress, referer)
            } catch (e2: Exception) {
                Log.w(TAG, "  重试仍失败: ${e2.message}")
                throw e2
            }
        }
    }

    /**
     * No progress callback and the default referer.
     */
    suspend fun download(url: String, title: String): DownloadResult =
        download(url, title, null, "https://www.douyin.com/")

    /**
     * 下载视频到设备存储.
     *
     * API 29+: 走 MediaStore.Video.Media (RELATIVE_PATH + IS_PENDING)
     * API 24-28: 拼 Movies/TelsaRelAI 公共目录的 File 路径, 以 DATA 列插入 MediaStore
     * 两种情况都同时写一份沙箱副本到 filesDir/videos/.
     *
     * @param url CDN 视频 URL
     * @param title 视频标题 (用作文件名前缀)
     * @param onProgress 下载进度回调 (downloaded bytes, total bytes)
     * @return DownloadResult 含沙箱 File + MediaStore Uri + 大小 等
     */
    suspend fun download(
        url: String,
        title: String,
        onProgress: ((Long, Long) -> Unit)?,
        referer: String = "https://www.douyin.com/",
    ): DownloadResult = withContext(Dispatchers.IO) {
        // 诊断: 打印点下载时的 URL 与解析→下载间隔, 便于区分直链过期与下载链路问题.
        // URL 解析失败只打警告, 不影响下载.
        val nowMs = System.currentTimeMillis()
        // parsedAt is never reset here, so later downloads measure from the same injected
        // timestamp. -1 marks "not injected".
        val deltaMs = if (parsedAt > 0) nowMs - parsedAt else -1L
        Log.d(TAG, "═══════════════════════════════════════════")
        Log.d(TAG, "[入口] download() 开始")
        Log.d(TAG, "  - 标题: $title")
        Log.d(TAG, "  - URL 长度: ${url.length} chars")
        Log.d(TAG, "  - URL 完整: $url")
        Log.d(TAG, "  - 解析→下载间隔: ${if (deltaMs >= 0) "${deltaMs / 1000}秒 ($deltaMs ms)" else "未知 (没调 setParsedAt)"}")
        Log.d(TAG, "  - ★ 抖音直链有效期约 1 小时, 间隔超过 30 分钟很可能已经过期")
        try {
            val parsed = java.net.URL(url)
            Log.d(TAG, "  - URL 域名: ${parsed.host}")
            Log.d(TAG, "  - URL 协议: ${parsed.protocol}")
            Log.d(TAG, "  - URL 路径前 60: ${parsed.path.take(60)}")
        } catch (e: Exception) {
            Log.w(TAG, "  - URL 解析失败: ${e.message}")
        }
        Log.d(TAG, "═══════════════════════════════════════════")

        // 1) 准备临时沙箱路径 + 用户可见 MediaStore 路径. 两条平行:
        //    - file (沙箱): 给后续管线用 (File 直接读)
        //    - mediaStoreUri: 用户在相册/文件管理可见
        val saveDir = File(appCtx.filesDir, "videos").apply { mkdirs() }
        // Drops only the text after the last '.'; a title with no '.' is kept whole. Every char
        // outside ASCII letters/digits, '_', '-' and U+4E00..U+9FA5 becomes '_'. For example, "a
        // b.mp4" gives "a_b".
        val safeTitle = title.substringBeforeLast('.').replace(Regex("[^a-zA-Z0-9_\\u4e00-\\u9fa5-]"), "_")
        // The millisecond suffix keeps names distinct across calls. The same name is used for the
        // sandbox file and the MediaStore DISPLAY_NAME.
        val fileName = "${safeTitle}_${System.currentTimeMillis()}.mp4"
        val tempFile = File(saveDir, fileName)

        // 2) MediaStore 插入 row → 拿到 content:// Uri
        val cr = appCtx.contentResolver
        val mediaUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                put(MediaStore.Video.Media.RELATIVE_PATH, "${android.os.Environment.DIRECTORY_MOVIES}/$ALBUM_SUBDIR")
                // Keeps the row hidden from other apps until IS_PENDING is set back to 0 after the
                // data is written.
                put(MediaStore.Video.Media.IS_PENDING, 1)
            }
            // A failed insert throws before tempFile is created, so nothing needs rollback yet.
            cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw IllegalStateException("MediaStore.insert 失败 (API 29+)")
        } else {
            // API 24-28 fallback: 直接拼 File 路径 + MediaStore 入库
            val legacyDir = File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_MOVIES), ALBUM_SUBDIR).apply { mkdirs() }
            // This file is never opened directly. The bytes reach it through openOutputStream on
            // the Uri whose DATA column points here.
            val legacyFile = File(legacyDir, fileName)
            val legacyValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DATA, legacyFile.absolutePath)
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            }
            cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, legacyValues)
                ?: throw IllegalStateException("MediaStore.insert 失败 (API 24-28)")
        }

        // 3) 同时写两路: tempFile (沙箱) + mediaStoreUri OutputStream (公共相册).
        //    用 OkHttp byteStream 一次取数, 边读边写两端.
        try {
            cr.openOutputStream(mediaUri)?.use { msOut ->
                FileOutputStream(tempFile).use { sandboxOut ->
                    // Tee: 同一份数据双写
                    val totalBytes = downloadToBothPipes(url, msOut, sandboxOut, onProgress, referer = referer)

                    // 4) Android 10+ 的 IS_PENDING 标志需要回填, 否则文件对其他 App 不可见.
                    //    防御性 wrap: 抛异常不影响下载成功 (文件已写完).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // A failed update is only logged. The result is still returned, with the
                        // row possibly left pending.
                        try {
                            val cv = ContentValues().apply { put(MediaStore.Video.Media.IS_PENDING, 0) }
                            cr.update(mediaUri, cv, null, null)
                        } catch (e: Exception) {
                            Log.w(TAG, "update IS_PENDING=0 失败 (OEM 限制), 文件已写入: ${e.message}")
                        }
                    }

                    DownloadResult(
                        file = tempFile,
                        mediaStoreUri = mediaUri,
                        displayName = fileName,
                        sizeBytes = totalBytes,
                    )
                }
            } ?: throw IllegalStateException("MediaStore.openOutputStream 返回 null").also {
                // The outer catch also deletes the row. runCatching keeps a second delete from
                // masking the thrown exception.
                runCatching { cr.delete(mediaUri, null, null) }
            }
        } catch (e: Exception) {
            // 异常回滚 MediaStore row + 沙箱 partial 文件
            runCatching { cr.delete(mediaUri, null, null) }
            // Removes the partial sandbox copy left by a failed or interrupted transfer, so no
            // truncated file remains.
            runCatching { if (tempFile.exists()) tempFile.delete() }
            throw e
        }
    }

    /**
     * OkHttp 同时把数据 mirror 写到两个 OutputStream:
     *   - primaryOut:     ContentResolver 给的 OutputStream (公共相册)
     *   - sandboxFileOut: 本地 File 副本
     *
     * 返回响应声明的 contentLength (用于 DownloadResult.sizeBytes).
     */
    private fun downloadToBothPipes(
        url: String,
        primaryOut: java.io.OutputStream,
        sandboxFileOut: java.io.OutputStream,
        onProgress: ((Long, Long) -> Unit)? = null,
        referer: String = "https://www.douyin.com/",
    ): Long {
        fun buildBrowserLikeRequest(ua: String): okhttp3.Request =
            Request.Builder()
                .url(url)
                .header("User-Agent", ua)
                .header("Referer", referer)
                .build()

        val chromeUa = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36"
        val iosUa = "Mozilla/5.0 (iPhone; CPU iPhone OS 17_2 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.0 Mobile/15E148 Safari/604.1"

        // Only a 403 triggers the single iOS UA retry. Any other code goes straight to the success
        // check.
        var response = client.newCall(buildBrowserLikeRequest(chromeUa)).execute()
        Log.d(TAG, "尝试下载 (Chrome UA): ${url.take(80)}... code=${response.code} contentLength=${response.body?.contentLength() ?: -1}")
        var fellBackToIosUa = false
        if (response.code == 403) {
            // The first response must be closed before the variable is reused, or its connection
            // is never released.
            response.close()
            fellBackToIosUa = true
            response = client.newCall(buildBrowserLikeRequest(iosUa)).execute()
            Log.d(TAG, "降级 iOS UA 重试: code=${response.code} contentLength=${response.body?.contentLength() ?: -1}")
        }

        response.use { rsp ->
            if (!rsp.isSuccessful) {
                // 失败时打印 status 与错误体前段 (文本 + hex), 便于判断失败原因
                val finalTag = if (fellBackToIosUa) "iOS UA" else "Chrome UA"
                Log.w(TAG, "═══════ HTTP 失败 (${finalTag}) ═══════")
                Log.w(TAG, "  code=${rsp.code} message=${rsp.message}")
                runCatching {
                    // peekBody reads up to 2048 bytes without consuming the body. The log keeps
                    // 500 chars of text and 64 bytes of hex.
                    rsp.peekBody(2048).bytes().let { bytes ->
                        Log.w(TAG, "  错误体前 500 字符: ${String(bytes).take(500)}")
                        Log.w(TAG, "  错误体 hex (前 64): ${bytes.take(64).joinToString("") { "%02x".format(it) }}")
                    }
                }
                throw IllegalStateException(
                    "HTTP ${rsp.code}: ${rsp.message} " +
                    "(${if (fellBackToIosUa) "iOS UA" else "Chrome UA"} 已重试, 直链可能已过期, 请重新解析)"
                )
            }

            val body = rsp.body ?: throw IllegalStateException("视频响应体为空")
            // -1 means the length was not declared. -1 and 0 both pass the 1..50000 check below.
            val total = body.contentLength()

            // 抖音 CDN 在业务错误时返回很小的 JSON / HTML. 声明长度在 1..50000 之间
            // 基本断定 CDN 没返回真视频, 打印诊断后直接报错.
            if (total in 1..50_000) {
                Log.w(TAG, "═══════ 响应体过小诊断 ═══════")
                Log.w(TAG, "  contentLength=$total 异常小, 抖音 CDN 拒绝服务嫌疑")
                // 读响应体内容方便诊断
                runCatching {
                    // Consuming the body is fine here because the method throws right after.
                    body.bytes().let { bytes ->
                        val text = String(bytes)
                        // dump 完整响应体 (按行)
                        Log.w(TAG, "  完整响应体 (${bytes.size} bytes):")
                        Log.w(TAG, "  ══════ TEXT START ══════")
                        text.lines().forEach { line -> Log.w(TAG, "  $line") }
                        Log.w(TAG, "  ══════ TEXT END ══════")

                        val bytesHex = bytes.take(64).joinToString(" ") { "%02x".format(it) }
                        Log.w(TAG, "  HEAD hex (前 64 bytes): $bytesHex")

                        // 类型判断: JSON 错误体 / HTML 错误页 / JPEG / PNG 图片
                        val typeHint = when {
                            text.trimStart().startsWith("{") -> "JSON 错误体"
                            text.trimStart().startsWith("<") -> "HTML 错误页"
                            bytesHex.startsWith("ff d8 ff") -> "JPEG 图片 (头像/封面)"
                            bytesHex.startsWith("89 50 4e 47") -> "PNG 图片"
                            else -> "未知"
                        }
                        Log.w(TAG, "  类型判断: $typeHint")
                    }
                }
                throw IllegalStateException(
                    "抖音 CDN 返回错误体 ($total bytes), 直链可能已过期或 UA 被拦截. 请重新解析"
                )
            }

            // Content-Type 校验: 真视频 CDN 一般返 video/* 或 octet-stream,
            // 其他类型 (如 image/jpeg 头像) 直接报错, 避免写入非视频内容.
            val contentType = rsp.header("Content-Type") ?: ""
            if (!contentType.startsWith("video/") &&
                contentType != "application/octet-stream" &&
                contentType != "binary/octet-stream") {
                Log.w(TAG, "═══════ Content-Type 异常 ═══════")
                Log.w(TAG, "  Content-Type: $contentType (期望 video/* 或 application/octet-stream)")
                Log.w(TAG, "  这是 url_list 抠错字段的典型症状 (命中 avatar 而不是 play_addr)")
                Log.w(TAG, "  请重新粘贴分享文本, 触发重新解析")
                throw IllegalStateException(
                    "URL 不是视频直链 (Content-Type: $contentType). " +
                    "很可能是视频被解析成头像 URL. 请重新解析"
                )
            }

            body.byteStream().use { input ->
                val buffer = ByteArray(65536)
                var bytesRead: Int
                var downloaded = 0L
                var mp4MagicChecked = false  // 仅第一次 read 成功时跑 1 次 mp4 magic 校验
                var chunkIdx = 0
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    primaryOut.write(buffer, 0, bytesRead)
                    sandboxFileOut.write(buffer, 0, bytesRead)
                    downloaded += bytesRead
                    chunkIdx++

                    // mp4 magic 校验: 第一个 chunk 应含 mp4 box header. 前 8 bytes:
                    //   [0..3] box size big endian (uint32)
                    //   [4..7] box type: "ftyp" / "moov" / "mdat" / "free" / "skip" / ...
                    // 非 mp4 格式 (图片 / HTML / JSON) 这里只打警告, 不中断下载.
                    if (!mp4MagicChecked && bytesRead >= 8) {
                        val type = String(buffer, 4, 4, Charsets.US_ASCII)
                        val validMp4Types = listOf("ftyp", "moov", "mdat", "free", "skip", "wide", "mvex", "moof")
                        if (type !in validMp4Types) {
                            // Logs up to 100 bytes decoded as UTF-8. A mismatch only warns and the
                            // download continues.
                            val headText = String(buffer, 0, minOf(bytesRead, 100), Charsets.UTF_8)
                            Log.w(TAG, "⚠️ 首 chunk 不是 mp4 格式 (box='$type'), 头 100 字节: $headText")
                        } else {
                            Log.d(TAG, "✓ mp4 magic 校验通过 (box='$type')")
                        }
                        mp4MagicChecked = true
                    }

                    if (chunkIdx % 50 == 0) {  // 每 50 chunk (~3MB) 一次日志
                        val dlKb = downloaded / 1024
                        val totalKb = if (total > 0) "${total / 1024} KB" else "未知"
                        Log.d(TAG, "下载进度: ${dlKb} KB / $totalKb ($chunkIdx chunks)")
                    }
                    // Called once per read on the IO dispatcher thread. total is -1 when no length
                    // was declared.
                    onProgress?.invoke(downloaded, total)
                }
                // The streams are closed by the caller's use blocks, so flushing here is what
                // pushes buffered data out before the size check and return.
                primaryOut.flush()
                sandboxFileOut.flush()

                // diagnose dump：把"实际写入 vs CDN 声明"打进 Logcat
                Log.d(TAG, "下载完成: 实际写入=${downloaded} bytes (contentLength=$total, chunks=$chunkIdx)")
            }

            // 诊断: 通过 dup 的 fd 读取沙箱文件实际大小, 取不到时为 -1.
            var sandboxSize = -1L
            if (sandboxFileOut is FileOutputStream) {
                val fd = sandboxFileOut.fd
                if (fd != null) {
                    sandboxSize = runCatching {
                        // The dup is closed by use, leaving sandboxFileOut open for the caller. A
                        // failure only leaves -1.
                        android.os.ParcelFileDescriptor.dup(fd).use { it.statSize }
                    }.getOrNull() ?: -1L
                }
            }
            Log.d(TAG, "沙箱文件实际 size: $sandboxSize bytes (mirror fd)")

            // Returns the declared length, not the bytes actually written. sizeBytes is therefore
            // -1 on a successful download with no Content-Length.
            return total
        }
    }
}
