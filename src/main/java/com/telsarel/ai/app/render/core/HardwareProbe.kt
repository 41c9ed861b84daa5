package com.telsarel.ai.app.render.core

import android.media.MediaCodecList

/**
 * Probes device capabilities at runtime. When no H.264 encoder is found, the
 * encoder choice falls back to software x264.
 */
object HardwareProbe {

    /** Does the device report any AVC (H.264) encoder in MediaCodecList? */
    fun supportsH264Hardware(): Boolean = findH264Encoder() != null

    /** Return the name of an available h264 encoder, or null. */
    fun findH264Encoder(): String? {
        // REGULAR_CODECS lists codecs usable for normal, non-tunneled and non-secure use.
        val mcl = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        for (info in mcl.codecInfos) {
            if (!info.isEncoder) continue
            val types = info.supportedTypes
            // The first encoder in list order that advertises video/avc wins. Nothing here checks
            // that it is hardware-accelerated.
            if (types.any { it.equals("video/avc", ignoreCase = true) }) {
                return info.name
            }
        }
        return null
    }

    /** Pick the encoder we'll actually use, given the tier and target size. */
    fun pickEncoder(tier: DeviceTier, targetWidth: Int, targetHeight: Int): Codec {
        // A software tier skips the codec-list scan entirely.
        if (tier.codec == Codec.SOFTWARE_X264) return Codec.SOFTWARE_X264
        val name = findH264Encoder() ?: return Codec.SOFTWARE_X264
        // Because supportsSize always returns true, any found encoder yields HARDWARE_H264.
        return if (supportsSize(name, targetWidth, targetHeight)) {
            Codec.HARDWARE_H264
        } else {
            Codec.SOFTWARE_X264
        }
    }

    /** Currently always reports the size as supported. */
    fun supportsSize(encoderName: String, width: Int, height: Int): Boolean = true
}
