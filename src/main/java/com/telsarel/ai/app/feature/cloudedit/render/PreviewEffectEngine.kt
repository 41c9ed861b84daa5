/*
 * Builds still preview bitmaps for a video with the selected edit options applied, either as one
 * representative frame or as a 2x2 grid of four frames. Both paths read the duration once, then
 * sample at 0, 1/4, 1/2 and 3/4 of it. Each sample runs on a cached thread pool with its own
 * 2-second wait, and the pool is shut down when sampling ends. Frames then pass through
 * applyOptions, which applies geometry, then color, then noise. A sampled average luminance
 * decides which frames count as dark, and a null result tells the caller to show a placeholder.
 */
package com.telsarel.ai.app.feature.cloudedit.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import com.telsarel.ai.app.feature.cloudedit.ProcessOption
import java.io.File
import java.io.FileOutputStream
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 视频预览图生成器（抽帧并应用特效预览）。
 */
object PreviewEffectEngine {

    /** 生成带特效预览的底图。 */
    fun previewFirstFrame(ctx: Context, videoUri: String, options: Set<ProcessOption>): Bitmap? {
        // Returns null when no sampled frame could be decoded, so applyOptions never sees a
        // missing bitmap.
        val original = extractSampleFrame(ctx, videoUri) ?: return null
        return applyOptions(original, options)
    }

    /** 读取视频时长（毫秒）；打不开或读不到时为 0，retriever 总会释放。 */
    private fun readDurationMs(ctx: Context, videoUri: String): Long = try {
        // A failed setDataSource or a missing or non-numeric duration gives 0. Callers then sample
        // all four positions at time 0.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(ctx, Uri.parse(videoUri))
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: 0L
        } finally {
            retriever.release()
        }
    } catch (_: Throwable) { 0L }

    /**
     * 抽 4 帧做 2x2 拼接预览。
     *
     * 每帧依次尝试多种抽帧选项，亮度足够即采用；
     * 所有帧都抽取失败或拼图后整体全黑时返回 null（调用方显示占位层）。
     */
    fun previewFrames2x2(ctx: Context, videoUri: String, options: Set<ProcessOption>): Bitmap? {
        // 获取视频时长（毫秒）
        val realDuration = readDurationMs(ctx, videoUri)

        // With an 8000 ms video this gives 0, 2000, 4000 and 6000 ms. realDuration * 3 is computed
        // before the division, so the 3/4 point is not truncated twice.
        val times = longArrayOf(
            0,
            realDuration / 4,
            realDuration / 2,
            realDuration * 3 / 4,
        )

        // ---- 抽帧：每帧独立 2s 超时 ----
        val executor = Executors.newCachedThreadPool()
        val frames = mutableListOf<Bitmap>()

        try {
            for (timeMs in times.toList()) {
                try {
                    // The worker tries each option with a fresh retriever. It returns the first
                    // frame with luminance above 20. Otherwise it keeps the first dark frame as a
                    // fallback.
                    val future = executor.submit(Callable<Bitmap?> {
                        // 三种 option 依次尝试：CLOSEST_SYNC → CLOSEST → CLOSEST
                        val strategies = intArrayOf(
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                            MediaMetadataRetriever.OPTION_CLOSEST,
                            MediaMetadataRetriever.OPTION_CLOSEST,
                        )
                        var lastBmp: Bitmap? = null
                        var lastErr: Throwable? = null

                        for (opt in strategies) {
                            val retriever = MediaMetadataRetriever()
                            try {
                                retriever.setDataSource(ctx, Uri.parse(videoUri))
                                // getFrameAtTime 以微秒为单位
                                val bmp = retriever.getFrameAtTime(timeMs * 1000, opt)
                                if (bmp != null) {
                                    if (averageLuminance(bmp) > 20) return@Callable bmp // 亮度够高，直接返回
                                    if (lastBmp == null) lastBmp = bmp // 先保留，继续尝试更好策略
                                }
                            } catch (e: Throwable) {
                                lastErr = e
                            } finally {
                                retriever.release()
                            }
                        }
                        // An error is rethrown only if no frame at all was decoded. future.get
                        // then fails, and the catch below logs it, so that position is skipped.
                        if (lastBmp == null && lastErr != null) {
                            throw lastErr  // 所有策略都失败，抛出异常
                        }
                        lastBmp
                    })
                    // If the wait times out, the worker keeps running until shutdownNow interrupts
                    // it. Its finally still releases the retriever.
                    val bmp = future.get(2, TimeUnit.SECONDS)
                    // A null result with no error is dropped, so frames can hold fewer than four
                    // bitmaps.
                    if (bmp != null) frames.add(bmp)
                } catch (e: Throwable) {
                    Log.w("PreviewEffect2x2", "2x2 抽帧 ${timeMs}ms 失败: ${e.javaClass.simpleName}: ${e.message?.take(80)}")
                }
            }
        } finally {
            executor.shutdownNow()
        }

        // With no frames there is nothing to draw, so the method returns null before any file or
        // canvas work.
        if (frames.isEmpty()) return null

        // ---- 保存每帧原图到外部存储 ----
        try {
            // Every frame's size and luminance are logged. Each frame is also written as a PNG to
            // the app's external files directory, named by its index. A failed write is logged per
            // frame and does not stop the preview.
            for ((i, f) in frames.withIndex()) {
                Log.w("PreviewEffect2x2", "frame[$i] ${f.width}x${f.height} luminance=${averageLuminance(f)}")
                // 保存原图到应用外部文件目录
                try {
                    val dir = ctx.getExternalFilesDir(null)
                    val out = File(dir, "preview_frame_$i.png")
                    FileOutputStream(out).use { fos ->
                        f.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    }
                    Log.w("PreviewEffect2x2", "frame[$i] saved to ${out.absolutePath}")
                } catch (saveErr: Throwable) {
                    Log.w("PreviewEffect2x2", "frame[$i] save failed: ${saveErr.message}")
                }
            }

            // ---- 对每帧应用特效 ----
            val processed = frames.map { f ->
                try {
                    // If applying the effects fails, the raw frame is used, so one bad frame never
                    // drops a grid cell.
                    applyOptions(f, options)
                } catch (_: Throwable) {
                    f
                }
            }

            // The grid takes the size of the first processed frame. Each frame is scaled into one
            // quadrant, e.g. 1080x1920 gives 540x960 cells. Cells without a frame stay black.
            val w = processed[0].width
            val h = processed[0].height
            val combined = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val cc = Canvas(combined)
            cc.drawColor(Color.BLACK)
            val paint = Paint().apply { isAntiAlias = true; isFilterBitmap = true }
            val cells = arrayOf(
                Rect(0, 0, w / 2, h / 2),
                Rect(w / 2, 0, w, h / 2),
                Rect(0, h / 2, w / 2, h),
                Rect(w / 2, h / 2, w, h),
            )
            processed.forEachIndexed { idx, f ->
                if (idx < 4) {
                    val src = Rect(0, 0, f.width, f.height)
                    cc.drawBitmap(f, src, cells[idx], paint)
                }
            }

            // 拼图后整体全黑检测（lum < 8 = 视为全黑）
            val lum = averageLuminance(combined)
            Log.w("PreviewEffect2x2", "combined ${w}x${h} luminance=$lum")
            // Threshold 8 is stricter than the per-frame threshold of 20. A grid of mostly dark or
            // missing cells is rejected as a whole.
            if (lum < 8) {
                Log.w("PreviewEffect2x2", "拼图后整体全黑 (lum=$lum < 8), 触发降级显示占位层")
                return null
            }

            return combined
        } catch (e: Throwable) {
            // Any failure while composing is logged with its stack trace, and the caller gets the
            // same null as for an all-black grid.
            Log.e("PreviewEffect2x2", "previewFrames2x2 抛异常: ${e.javaClass.simpleName}: ${e.message}", e)
            return null
        }
    }

    /**
     * 从视频多位置抽帧，返回亮度最高的一帧。
     *
     * 每帧独立 2s 子线程超时。
     *
     * @return 有画面的 Bitmap，失败 null
     */
    private fun extractSampleFrame(ctx: Context, videoUri: String): Bitmap? {
        val realDuration = readDurationMs(ctx, videoUri)
        val times = longArrayOf(0, realDuration / 4, realDuration / 2, realDuration * 3 / 4)

        val executor = Executors.newCachedThreadPool()
        try {
            // mapNotNull drops positions that failed, timed out or decoded to null. Only
            // OPTION_CLOSEST is used here, with no luminance retry.
            val frames = times.toList().mapNotNull { timeMs ->
                try {
                    val future = executor.submit(Callable<Bitmap?> {
                        var retriever: MediaMetadataRetriever? = null
                        try {
                            retriever = MediaMetadataRetriever()
                            retriever!!.setDataSource(ctx, Uri.parse(videoUri))
                            // getFrameAtTime 以微秒为单位
                            retriever!!.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST)
                        } finally {
                            retriever?.release()
                        }
                    })
                    future.get(2, TimeUnit.SECONDS)
                } catch (e: Throwable) {
                    Log.w("PreviewEffect", "抽帧 ${timeMs}ms 失败: ${e.javaClass.simpleName}: ${e.message?.take(80)}")
                    null
                }
            }
            if (frames.isEmpty()) return null
            // Linear scan for the brightest frame. Ties keep the earlier frame, so with equal
            // scores the frame at time 0 wins.
            var best = frames.first(); var bestL = averageLuminance(best)
            for (f in frames.drop(1)) {
                val l = averageLuminance(f)
                if (l > bestL) { best = f; bestL = l }
            }
            return best
        } finally {
            executor.shutdownNow()
        }
    }

    /** 像素亮度采样，判断抽帧是黑是正常。 */
    private fun averageLuminance(bitmap: Bitmap): Int {
        val w = bitmap.width; val h = bitmap.height
        // Fixed seed 42 means a bitmap of a given size is always sampled at the same 100 pixels.
        // Repeated calls on one frame therefore return the same score.
        var sum = 0L; val rng = java.util.Random(42)
        repeat(100) {
            val p = bitmap.getPixel(rng.nextInt(w), rng.nextInt(h))
            // Rec. 601 luma weights on the red, green and blue bytes give a score from 0 to 255. A
            // pixel with all channels at 100 scores 100.
            sum += ((p shr 16 and 0xFF) * 0.299 + (p shr 8 and 0xFF) * 0.587 + (p and 0xFF) * 0.114).toInt()
        }
        return (sum / 100).toInt()
    }

    /**
     * Order is geometry, then color, then noise, so the noise is never recolored or rotated. Each
     * step returns a new bitmap that becomes the input of the next.
     */
    private fun applyOptions(original: Bitmap, options: Set<ProcessOption>): Bitmap {
        var current = original
        if (options.any { it in setOf(ProcessOption.MIRROR, ProcessOption.ROTATE_MICRO,
                ProcessOption.SCALE_MICRO, ProcessOption.REMOVE_BORDER) }) {
            current = applyGeometry(current, options)
        }
        // SHARPEN alone still routes through applyColor, with an identity color matrix.
        val colorOpts = options.filter { it in setOf(ProcessOption.BRIGHTNESS_UP,
            ProcessOption.CONTRAST_UP, ProcessOption.SATURATION_UP,
            ProcessOption.SHARPEN, ProcessOption.COLOR_TEMP) }
        if (colorOpts.isNotEmpty()) current = applyColor(current, colorOpts.toSet())
        // Only the highest interference level present is used, so L1 together with L3 gives level
        // 3.
        val noiseLevel = when {
            options.contains(ProcessOption.INTERFERENCE_L3) -> 3
            options.contains(ProcessOption.INTERFERENCE_L2) -> 2
            options.contains(ProcessOption.INTERFERENCE_L1) -> 1
            else -> 0
        }
        if (noiseLevel > 0) current = applyNoise(current, noiseLevel)
        return current
    }

    private fun applyGeometry(src: Bitmap, options: Set<ProcessOption>): Bitmap {
        val m = Matrix()
        if (options.contains(ProcessOption.MIRROR)) m.postScale(-1f, 1f)
        if (options.contains(ProcessOption.ROTATE_MICRO)) m.postRotate(2f)
        // Scales are applied in this order: mirror, then a 2-degree rotation, then 1.05x zoom.
        // createBitmap with filter true draws the transformed crop into a bitmap sized to its
        // bounds.
        if (options.contains(ProcessOption.SCALE_MICRO)) m.postScale(1.05f, 1.05f)
        // REMOVE_BORDER keeps the middle 95% of the source, as crop=iw*0.95:ih*0.95 does.
        val cut = if (options.contains(ProcessOption.REMOVE_BORDER)) 0.025f else 0f
        // With a width of 1920 the cut is 48 px on each side, leaving 1824. Without REMOVE_BORDER
        // x and y are 0, and the full frame is used.
        val x = (src.width * cut).toInt(); val y = (src.height * cut).toInt()
        return Bitmap.createBitmap(src, x, y, src.width - 2 * x, src.height - 2 * y, m, true)
    }

    private fun applyColor(src: Bitmap, options: Set<ProcessOption>): Bitmap {
        val cm = ColorMatrix()
        // Each postConcat applies its matrix after the earlier ones. Adding 12.75 to each channel
        // turns 100 into 112.75.
        if (options.contains(ProcessOption.BRIGHTNESS_UP)) cm.postConcat(ColorMatrix(floatArrayOf(1f,0f,0f,0f,12.75f, 0f,1f,0f,0f,12.75f, 0f,0f,1f,0f,12.75f, 0f,0f,0f,1f,0f)))
        // Computes 1.1*v - 12.8, which leaves about 128 fixed and spreads values away from it.
        // After brightness, 112.75 becomes about 111.2.
        if (options.contains(ProcessOption.CONTRAST_UP)) { cm.postConcat(ColorMatrix(floatArrayOf(1.1f,0f,0f,0f,-12.8f, 0f,1.1f,0f,0f,-12.8f, 0f,0f,1.1f,0f,-12.8f, 0f,0f,0f,1f,0f))) }
        if (options.contains(ProcessOption.SATURATION_UP)) { val s=ColorMatrix(); s.setSaturation(1.15f); cm.postConcat(s) }
        // Raises red by 10% and lowers blue by 10%, leaving green and alpha unchanged.
        if (options.contains(ProcessOption.COLOR_TEMP)) cm.postConcat(ColorMatrix(floatArrayOf(1.1f,0f,0f,0f,0f, 0f,1f,0f,0f,0f, 0f,0f,0.9f,0f,0f, 0f,0f,0f,1f,0f)))
        val result = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(result); val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.colorFilter = ColorMatrixColorFilter(cm)
        // Puts a white shadow layer with radius 0.5 and no offset on the draw paint.
        if (options.contains(ProcessOption.SHARPEN)) paint.setShadowLayer(0.5f, 0f, 0f, Color.WHITE)
        c.drawBitmap(src, 0f, 0f, paint)
        return result
    }

    private fun applyNoise(src: Bitmap, level: Int): Bitmap {
        // Works on a mutable ARGB_8888 copy, so the input bitmap is left unchanged.
        val r = src.copy(Bitmap.Config.ARGB_8888, true)
        val cc = Canvas(r); val p = Paint(); val rng = Random()
        val d = when (level) { 1 -> 0.05; 2 -> 0.10; 3 -> 0.20; else -> 0.0 }
        // The point count is the pixel count times the level's fraction. A 1280x720 frame at level
        // 1 gets 46080 points.
        val n = (src.width * src.height * d).toInt()
        repeat(n) {
            val x = rng.nextInt(src.width); val y = rng.nextInt(src.height)
            // Each point is a grey from 128 to 255 at alpha 160. The Random is unseeded, so the
            // noise differs on every call.
            val v = 128 + rng.nextInt(128)
            p.color = Color.argb(160, v, v, v); cc.drawPoint(x.toFloat(), y.toFloat(), p)
        }
        return r
    }
}
