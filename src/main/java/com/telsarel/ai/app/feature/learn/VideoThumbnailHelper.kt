/*
 * Loads a frame from a video into an ImageView and reads a video's duration, both off the main
 * thread. Both entry points queue work on one shared single-thread executor, so decodes run one at
 * a time in submission order. Results are posted to the main looper. Decoded frames are kept in a
 * cache keyed by URL, and an in-flight map stops a second decode of a URL that is already loading.
 */
package com.telsarel.ai.app.feature.learn

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * 使用 [MediaMetadataRetriever] 提取视频第一帧作为缩略图，内置缓存与空安全。
 */
object VideoThumbnailHelper {

    private const val TAG = "VideoThumb"
    // 优先取 1 秒处的帧。
    private const val FRAME_TIME_US = 1_000_000L
    // 若 1 秒处取帧失败，退到 0 秒再试一次。
    private const val FRAME_TIME_FALLBACK_US = 0L
    /**
     * Keyed by the exact URL string, with no size limit; entries stay until clearCache.
     */
    private val cache = ConcurrentHashMap<String, Bitmap>()
    /**
     * Marks URLs whose decode is queued or running.
     */
    private val inFlight = ConcurrentHashMap<String, Boolean>()
    /**
     * With a single worker, one slow network source delays every later thumbnail and duration
     * request.
     */
    private val executor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "video-thumb").apply { isDaemon = true }
    }
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 为指定 [targetImageView] 加载视频第一帧。
     * 加载完成后在主线程回调 [onComplete]。
     */
    fun loadFirstFrame(
        context: Context,
        url: String?,
        targetImageView: ImageView,
        onComplete: ((Boolean) -> Unit)? = null,
    ) {
        if (url.isNullOrBlank()) {
            onComplete?.invoke(false)
            return
        }
        // On a cache hit, the bitmap is set and onComplete runs synchronously on the caller's
        // thread, unlike the posted result of a decode.
        cache[url]?.let {
            targetImageView.setImageBitmap(it)
            onComplete?.invoke(true)
            return
        }
        // The duplicate caller gets false at once, and its view is not filled when the running
        // task finishes.
        if (inFlight.containsKey(url)) {
            // 同一 URL 已有加载任务在进行，避免重复解码
            onComplete?.invoke(false)
            return
        }
        inFlight.putIfAbsent(url, true)
        executor.execute {
            var bitmap: Bitmap? = null
            var retriever: MediaMetadataRetriever? = null
            try {
                retriever = MediaMetadataRetriever()
                // setDataSource(String, headers) 支持 http(s) URL
                retriever.setDataSource(url, HashMap())
                // The 0s retry runs when the 1s call throws or returns no frame.
                bitmap = try {
                    retriever.getFrameAtTime(FRAME_TIME_US, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                        ?: retriever.getFrameAtTime(FRAME_TIME_FALLBACK_US, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                } catch (e: Throwable) {
                    Log.w(TAG, "getFrameAtTime(1s) failed for $url, fallback to 0s: ${e.message}")
                    try {
                        retriever.getFrameAtTime(FRAME_TIME_FALLBACK_US, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    } catch (e2: Throwable) {
                        Log.w(TAG, "getFrameAtTime(0s) also failed for $url: ${e2.message}")
                        null
                    }
                }
            } catch (e: Throwable) {
                Log.w(TAG, "setDataSource failed for $url: ${e.message}")
            }
            // Release runs on every path, including after a failed setDataSource, and its own
            // errors are swallowed so the result is still posted.
            try { retriever?.release() } catch (_: Throwable) {}
            // Caching before removing the in-flight mark means a call that arrives between these
            // two lines hits the cache. A failed decode caches nothing, so the next call retries.
            if (bitmap != null) cache[url] = bitmap
            inFlight.remove(url)
            val result = bitmap
            mainHandler.post {
                if (result != null) targetImageView.setImageBitmap(result)
                onComplete?.invoke(result != null)
            }
        }
    }

    /**
     * 在后台读取视频时长（毫秒），回调在主线程；失败或无效时回调 null。
     */
    fun readDurationMs(url: String?, onResult: (Long?) -> Unit) {
        if (url.isNullOrBlank()) {
            onResult(null)
            return
        }
        executor.execute {
            var durationMs: Long? = null
            var retriever: MediaMetadataRetriever? = null
            try {
                retriever = MediaMetadataRetriever()
                retriever.setDataSource(url, HashMap())
                val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // For example, "12345" gives 12345 ms, while "0", "-1", non-numeric text or a
                // missing key all give null.
                durationMs = durationStr?.toLongOrNull()?.takeIf { it > 0 }
            } catch (e: Throwable) {
                Log.w(TAG, "readDurationMs failed for $url: ${e.message}")
            }
            try { retriever?.release() } catch (_: Throwable) {}
            mainHandler.post { onResult(durationMs) }
        }
    }

    /** 清空缓存 */
    fun clearCache() {
        // Bitmaps are not recycled here, since an ImageView may still show them; the GC frees them.
        cache.clear()
        // Dropping the in-flight marks lets a new request for a URL that is still decoding start a
        // second decode.
        inFlight.clear()
    }

}
