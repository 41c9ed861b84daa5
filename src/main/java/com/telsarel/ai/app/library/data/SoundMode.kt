/*
 * Turns the sound-mode string stored on a library row into an enum value, and each mode into audio
 * settings for slicing: whether a slice keeps its audio track, and which filter chain runs on it.
 * Call fromDb on the stored string first, then pass the result to toFfmpegArgs.
 */
package com.telsarel.ai.app.library.data

/**
 * 切片/切条声音处理模式。
 * 依据 [SoundMode] 决定切片时是否带音频及音频过滤链参数。
 *
 * - [KEEP_ORIGINAL]：切片阶段保留视频原音频。
 * - [MUTE_ONLY]：切片阶段完全丢弃音频。
 * - [BGM_ONLY]：切片阶段保留音频并用 `highpass=f=300,lowpass=f=3000` 过滤。
 */
enum class SoundMode(
    val dbValue: String,
    val displayName: String,
    val description: String,
) {
    /**
     * Each dbValue matches the SOUND_MODE_ constants in LibraryEntity, because fromDb finds a mode
     * by comparing the stored string with these values.
     */
    KEEP_ORIGINAL(
        dbValue = "KEEP_ORIGINAL",
        displayName = "保留原声",
        description = "1 秒切片保留视频原音, 适合无杂音素材",
    ),
    MUTE_ONLY(
        dbValue = "MUTE_ONLY",
        displayName = "静音切镜",
        description = "1 秒切片不带音频, 适合含杂音/人声的素材 (推荐)",
    ),
    BGM_ONLY(
        dbValue = "BGM_ONLY",
        displayName = "仅保留 BGM",
        description = "过滤人声, 只保留背景音乐",
    );

    companion object {
        /**
         * A null, empty or unknown string falls back to MUTE_ONLY, which is also the entity's
         * default, so bad stored data never throws here.
         */
        fun fromDb(dbValue: String?): SoundMode = when (dbValue) {
            KEEP_ORIGINAL.dbValue -> KEEP_ORIGINAL
            MUTE_ONLY.dbValue -> MUTE_ONLY
            BGM_ONLY.dbValue -> BGM_ONLY
            // 空/未知值走 MUTE_ONLY
            else -> MUTE_ONLY
        }

        /**
         * 返回切片阶段的音频参数。
         */
        fun toFfmpegArgs(mode: SoundMode): FfmpegAudioArgs = when (mode) {
            // A null filter chain means the original audio is kept without any filtering.
            KEEP_ORIGINAL -> FfmpegAudioArgs(includeAudio = true, audioFilterChain = null)
            MUTE_ONLY -> FfmpegAudioArgs(includeAudio = false, audioFilterChain = null)
            // 保留音轨并附加高通/低通过滤链
            BGM_ONLY -> FfmpegAudioArgs(
                includeAudio = true,
                audioFilterChain = "highpass=f=300,lowpass=f=3000",
            )
        }
    }

    /**
     * 切片阶段音频参数。
     * @param includeAudio 切片输出时是否包含音轨
     * @param audioFilterChain 音频过滤链（例 `highpass=f=300,lowpass=f=3000`），
     *   null 表示不加过滤链。
     */
    data class FfmpegAudioArgs(
        val includeAudio: Boolean,
        val audioFilterChain: String?,
    )
}
