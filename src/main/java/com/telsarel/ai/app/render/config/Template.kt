package com.telsarel.ai.app.render.config

/**
 * 风格模板
 *
 * @param displayName 模板展示名称
 * @param width 输出宽度
 * @param height 输出高度
 * @param aspect 宽高比
 */
enum class Template(
    val displayName: String,
    val width: Int,
    val height: Int,
    val aspect: String,
) {
    PORTRAIT_9_16("竖屏 9:16", 1080, 1920, "9:16"),
    LANDSCAPE_16_9("横屏 16:9", 1920, 1080, "16:9"),
    SQUARE_1_1("方屏 1:1", 1080, 1080, "1:1"),
    PORTRAIT_3_4("竖屏 3:4", 1080, 1440, "3:4"),
    ;

    companion object {
        /**
         * Matches the aspect string exactly. An unknown aspect falls back to PORTRAIT_9_16, the
         * RenderConfig default.
         */
        fun fromAspect(aspect: String): Template =
            values().firstOrNull { it.aspect == aspect } ?: PORTRAIT_9_16
    }
}
