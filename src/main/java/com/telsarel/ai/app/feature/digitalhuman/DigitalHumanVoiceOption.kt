/*
 * Immutable description of one voice choice; badge is computed from source on every read and is
 * not part of equality.
 */
package com.telsarel.ai.app.feature.digitalhuman

/**
 * 音色选项，来源为公共音色或我的音色。
 */
data class DigitalHumanVoiceOption(
    val key: String,
    val label: String,
    val previewUrl: String?,
    val source: VoiceSource,
    val voiceIdForCreate: String?,
    /** 我的音色的音频地址 */
    val myAudioUrl: String? = null
) {
    val badge: String
        get() = if (source == VoiceSource.MINE) "我的" else "公共"
}
