package com.telsarel.ai.app.render.config

/**
 * FFmpeg xfade 转场类型
 * 支持 3 种转场
 */
enum class XfadeType(val ffmpegValue: String, val displayName: String) {
    FADE("fade", "淡入淡出"),
    WIPELEFT("wipeleft", "左擦"),
    WIPERIGHT("wiperight", "右擦");

    companion object {
        /** 无转场哨兵值 */
        const val NONE_FFMPEG_VALUE = "none"

        /**
         * 从 ffmpegValue 字符串获取枚举
         * 若 value 为 "none" 或 null，返回 null（无转场）
         */
        fun fromFfmpegValue(value: String?): XfadeType? = when (value) {
            // Both null and "none" mean no transition, matching a null
            // RenderConfig.transitionType.
            null, NONE_FFMPEG_VALUE -> null
            // Matching is case-sensitive. Any other string, such as "Wipeleft", yields FADE.
            FADE.ffmpegValue -> FADE
            WIPELEFT.ffmpegValue -> WIPELEFT
            WIPERIGHT.ffmpegValue -> WIPERIGHT
            else -> FADE // 未知值降级为 fade
        }
    }
}
