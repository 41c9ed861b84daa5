/*
 * Builds two fixed preset plans from hard-coded option keys and serves them by id. Each plan is
 * built lazily on first access to ALL. Its raw keys are looked up in ProcessOption, and unknown
 * keys are set aside. The known options then go through CommandValidator, whose removals are also
 * recorded as skipped. The deep plan uses the standard keys plus its own extras.
 */
package com.telsarel.ai.app.feature.cloudedit

import android.util.Log
import com.telsarel.ai.app.R
import com.telsarel.ai.app.feature.cloudedit.render.CommandValidator

/**
 * 预设方案仓库（数据持有者）。
 * 按 key 解析功能项，跳过未知 key，并经动态验证得到最终生效的功能项。
 */
object PresetRepository {

    const val DEFAULT_STANDARD_ID = "douyin_standard"
    const val DEEP_DEDUP_ID = "douyin_deep"

    /** 默认档的原始功能项 */
    private val DOUYIN_STANDARD_RAW: Set<String> = setOf(
        "resolution_1080p", "volume_down", "mirror", "high_quality",
        "rotate_micro", "scale_micro", "brightness_up"
    )

    /** 深度档在默认档基础上追加的功能项 */
    private val DOUYIN_DEEP_EXTRA: Set<String> = setOf(
        "static_bg", "contrast_up", "saturation_up", "sharpen", "echo"
    )

    private val DOUYIN_STANDARD: PresetPlan by lazy {
        buildPreset(
            DEFAULT_STANDARD_ID,
            R.string.preset_standard_name,
            R.string.preset_standard_desc,
            R.string.preset_standard_rate,
            R.color.bg_preset_standard,
            R.color.preset_standard,
            DOUYIN_STANDARD_RAW
        )
    }

    private val DOUYIN_DEEP: PresetPlan by lazy {
        buildPreset(
            DEEP_DEDUP_ID,
            R.string.preset_deep_name,
            R.string.preset_deep_desc,
            R.string.preset_deep_rate,
            R.color.bg_preset_deep,
            R.color.preset_deep,
            DOUYIN_STANDARD_RAW + DOUYIN_DEEP_EXTRA
        )
    }

    /**
     * Reading ALL, directly or through byId, builds both plans at once, including validation and
     * any warnings they log.
     */
    val ALL: List<PresetPlan> by lazy { listOf(DOUYIN_STANDARD, DOUYIN_DEEP) }

    private fun buildPreset(
        id: String,
        nameRes: Int,
        descRes: Int,
        rateRes: Int,
        cardBgColorRes: Int,
        accentColorRes: Int,
        rawOptionKeys: Set<String>
    ): PresetPlan {
        val skipped = mutableSetOf<String>()

        // Each unknown key logs a warning and goes into skipped, so originalOptionKeys, optionKeys
        // and skippedOptionKeys can be compared afterwards.
        val resolved = mutableListOf<ProcessOption>()
        for (key in rawOptionKeys) {
            val option = ProcessOption.byKey(key)
            if (option == null) Log.w("PresetRepository", "buildPreset[$id] 含未知 key: $key, 跳过")
            if (option != null) {
                resolved.add(option)
            } else {
                skipped.add(key)
            }
        }

        val resolvedSet = resolved.toSet()
        val result = CommandValidator.validate(resolvedSet)
        // An empty validator result falls back to every known option, so optionKeys is empty only
        // when none of the raw keys were found.
        val effective = if (result.resolvedOptions.isNotEmpty()) result.resolvedOptions else resolvedSet
        // Auto-removed options count as skipped even when the fallback above keeps them in the
        // effective set.
        skipped.addAll(result.autoRemovedOptions.map { it.key })

        return PresetPlan(
            id = id,
            nameRes = nameRes,
            descRes = descRes,
            rateRes = rateRes,
            cardBgColorRes = cardBgColorRes,
            accentColorRes = accentColorRes,
            optionKeys = effective.map { it.key }.toSet(),
            originalOptionKeys = rawOptionKeys,
            skippedOptionKeys = skipped
        )
    }

    /**
     * Returns null for an id that matches neither preset, since matching is exact.
     */
    fun byId(id: String): PresetPlan? = ALL.find { it.id == id }
}
