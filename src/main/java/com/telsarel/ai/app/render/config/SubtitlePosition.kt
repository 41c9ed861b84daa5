/*
 * Lists the three places where subtitles can be placed.
 */
package com.telsarel.ai.app.render.config

/**
 * 字幕位置
 */
enum class SubtitlePosition {
    TOP,
    MIDDLE,
    BOTTOM
}
