/*
 * Holds a media file's duration and size, taken from an FFmpegKit MediaInformation, and checks
 * whether FFmpegKit can run at all. `from` parses the duration string as seconds and converts it
 * to milliseconds. It reads width and height by reflection through `tryReadInt`. A missing info
 * object, or any value that cannot be read, ends up as 0. `isFFmpegAvailable` runs `-version` and
 * reports true only for a success return code; any thrown error gives false.
 */
package com.telsarel.ai.app.render.core

import android.util.Log
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.MediaInformation

/**
 * A zero in any field means the value was missing or could not be read, not a real zero.
 */
data class MediaProbeResult(
    val durationMs: Long = 0,
    val width: Int = 0,
    val height: Int = 0,
) {
    companion object {
        fun isFFmpegAvailable(): Boolean {
            Log.e("MediaProbe", "[MediaProbe] isFFmpegAvailable \u8C03\u7528 ffmpeg -version")
            return try {
                // `FFmpegKit.execute` is synchronous, so this blocks the calling thread until the
                // ffmpeg process finishes.
                val session = FFmpegKit.execute("-version")
                val rc = session.returnCode
                Log.e("MediaProbe", "[MediaProbe] isFFmpegAvailable returnCode=$rc")
                rc.isValueSuccess
            } catch (e: UnsatisfiedLinkError) {
                Log.e("MediaProbe", "[MediaProbe] isFFmpegAvailable UnsatisfiedLinkError: ${e.message}", e)
                false
            } catch (e: Throwable) {
                Log.e("MediaProbe", "[MediaProbe] isFFmpegAvailable \u5176\u4ED6\u5F02\u5E38: ${e.javaClass.name}: ${e.message}", e)
                false
            }
        }

        fun from(info: MediaInformation?): MediaProbeResult {
            if (info == null) {
                return MediaProbeResult()
            }
            val durationRaw = info.duration
            // The duration string is read as seconds, for example "12.3456" gives 12345 ms because
            // `toLong` truncates. A non-numeric string gives 0.
            val durationSec = durationRaw.toDoubleOrNull() ?: 0.0
            val durationMs = (durationSec * 1000).toLong()
            // Reflection lets either a getter or a public field supply the value, whichever the
            // MediaInformation class exposes.
            val width = tryReadInt(info, "getWidth", "width")
            val height = tryReadInt(info, "getHeight", "height")
            return MediaProbeResult(durationMs = durationMs, width = width, height = height)
        }

        /**
         * Tries each name in order. If a public no-argument method with that name exists, only
         * that method is tried, and the field lookup runs only when no such method exists. A
         * non-numeric result or any exception moves on to the next name, and 0 is returned when no
         * name yields a number.
         */
        private fun tryReadInt(target: Any, vararg names: String): Int {
            for (n in names) {
                try {
                    // 方法（无参方法，如 getWidth()）
                    val m = target.javaClass.methods.firstOrNull { it.name == n && it.parameterCount == 0 }
                    if (m != null) {
                        val v = m.invoke(target)
                        if (v is Int) return v
                        if (v is Number) return v.toInt()
                    } else {
                        // 字段（Java public int width）
                        target.javaClass.fields.firstOrNull { it.name == n }?.let { f ->
                            val v = f.get(target)
                            if (v is Int) return v
                            if (v is Number) return v.toInt()
                        }
                    }
                } catch (_: Exception) { }
            }
            return 0
        }
    }
}
