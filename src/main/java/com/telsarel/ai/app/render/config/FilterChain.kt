/*
 * Turns optional brightness, saturation, contrast and color-balance settings into a comma-joined
 * video filter string. Any eq values that are set go into one eq filter. A colorbalance filter
 * follows it when the triple is set.
 */
package com.telsarel.ai.app.render.config

/**
 * 色彩滤镜链
 *
 * 默认预设编译结果:
 *   eq=brightness=0.1:saturation=1.2:contrast=1.0,colorbalance=rs=0.1:gs=-0.05:bs=-0.05
 */
data class FilterChain(
    val brightness: Double? = null,
    val saturation: Double? = null,
    val contrast: Double? = null,
    val colorBalance: Triple<Double, Double, Double>? = null, // (r, g, b)
) {
    /** 是否为空（无滤镜） */
    val isEmpty: Boolean
        get() = brightness == null &&
            saturation == null &&
            contrast == null &&
            colorBalance == null

    /** 是否非空（有滤镜） */
    fun isNotEmpty(): Boolean = !isEmpty

    /** 编译为 vf 字符串 */
    fun toFilterString(): String {
        // An all-null chain returns an empty string early.
        if (isEmpty) return ""
        val eqParts = mutableListOf<String>()
        brightness?.let { eqParts.add("brightness=$it") }
        saturation?.let { eqParts.add("saturation=$it") }
        contrast?.let { eqParts.add("contrast=$it") }

        // For example, setting only saturation=1.2 gives eq=saturation=1.2. When only colorBalance
        // is set, the eq part is skipped.
        val eqFilter = if (eqParts.isNotEmpty()) {
            "eq=${eqParts.joinToString(":")}"
        } else {
            null
        }

        val cbFilter = colorBalance?.let { (r, g, b) ->
            "colorbalance=rs=$r:gs=$g:bs=$b"
        }

        // listOfNotNull drops the missing part, so a single filter has no stray comma.
        return listOfNotNull(eqFilter, cbFilter).joinToString(",")
    }

    companion object {
        /** 默认美化预设 */
        val DEFAULT_PRESET = FilterChain(
            brightness = 0.1,
            saturation = 1.2,
            contrast = 1.0,
            colorBalance = Triple(0.1, -0.05, -0.05),
        )

        /** 无滤镜 */
        val NONE = FilterChain()
    }
}

/** 为 null 或无滤镜 */
fun FilterChain?.isNullOrEmpty(): Boolean = this == null || isEmpty
