/*
 * Sorts the device into one of three output tiers from its app memory class, API level and first
 * ABI; each tier fixes resolution caps, frame rate, codec and ffmpeg preset.
 */
package com.telsarel.ai.app.render.core

import android.app.ActivityManager
import android.content.Context
import android.os.Build

enum class DeviceTier(
    val maxResolution: String,
    val maxWidth: Int,
    val maxHeight: Int,
    val maxFps: Int,
    val codec: Codec,
    val ffmpegPreset: String
) {
    HIGH("1920x1080", 1920, 1080, 30, Codec.HARDWARE_H264, "veryfast"),
    MID("1280x720", 1280, 720, 30, Codec.HARDWARE_H264, "veryfast"),
    LOW("854x480", 854, 480, 24, Codec.SOFTWARE_X264, "ultrafast");

    companion object {
        fun detect(context: Context): DeviceTier {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memMb = am.memoryClass
            val apiLevel = Build.VERSION.SDK_INT
            // With no ABIs reported the empty string never matches arm64, so HIGH is ruled out.
            val abi = Build.SUPPORTED_ABIS.firstOrNull() ?: ""
            return when {
                // HIGH needs all three at once: memory class of at least 256 MB, Android 12 or
                // newer, and an arm64 first ABI.
                memMb >= 256 && apiLevel >= Build.VERSION_CODES.S && abi.contains("arm64") -> HIGH
                // For example, 192 MB on Android 10 lands here as MID.
                memMb >= 128 && apiLevel >= Build.VERSION_CODES.P -> MID
                else -> LOW
            }
        }

        /** 按长宽比等比计算输出宽度（高为 0 时返回 targetHeight） */
        fun widthFromAspect(width: Int, height: Int, targetHeight: Int): Int =
            if (height != 0) width * targetHeight / height else targetHeight
    }
}
