/*
 * Runs ffprobe on a file path and passes the media information, or null, to MediaProbeResult.from,
 * which supplies the duration, width and height. Each public getter starts its own ffprobe call,
 * so reading all three values probes the file three times. Sessions are cleared after every probe
 * call that returns, which matches FFmpegEngine.
 */
package com.telsarel.ai.app.render.core

import android.util.Log
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.MediaInformation

/**
 * 媒体探测门面：[MediaProbeResult] 负责纯数值，本类只负责调 ffprobe。
 */
object MediaProbe {

    /** 调 ffprobe 取媒体信息；JNI 异常或返回码非成功时为 null。 */
    private fun getMediaInformation(filePath: String): MediaInformation? {
        Log.e("MediaProbe", "[MediaProbe] getMediaInformation START  filePath=$filePath")
        // runCatching catches any exception thrown by the probe call, so the caller receives null
        // and the error is only logged.
        return runCatching { FFprobeKit.getMediaInformation(filePath) }
            .fold(
                onSuccess = { session ->
                    Log.e(
                        "MediaProbe",
                        "[MediaProbe] getMediaInformation 拿到 session  " +
                            "returnCode=${session.returnCode}"
                    )
                    (if (session.returnCode.isValueSuccess) session.mediaInformation else null)
                        .also {
                            // This runs for both successful and unsuccessful return codes, but not
                            // when the probe call itself threw.
                            runCatching { FFmpegKitConfig.clearSessions() }
                        }
                },
                onFailure = { err ->
                    Log.e(
                        "MediaProbe",
                        "[MediaProbe] getMediaInformation JNI 异常: ${err.javaClass.name}: ${err.message}",
                        err
                    )
                    null
                }
            )
    }

    /**
     * Each call runs a fresh probe, and the result depends on how MediaProbeResult.from handles
     * null information.
     */
    suspend fun getDurationMs(filePath: String): Long =
        MediaProbeResult.from(getMediaInformation(filePath)).durationMs

    /** 视频像素宽。 */
    suspend fun getWidth(filePath: String): Int =
        MediaProbeResult.from(getMediaInformation(filePath)).width

    /** 视频像素高。 */
    suspend fun getHeight(filePath: String): Int =
        MediaProbeResult.from(getMediaInformation(filePath)).height
}
