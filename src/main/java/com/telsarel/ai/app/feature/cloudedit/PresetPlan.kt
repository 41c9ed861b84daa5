package com.telsarel.ai.app.feature.cloudedit

/**
 * 预设剪辑方案。
 *
 * @param optionKeys 最终生效的功能项 key 集合（已经 CommandValidator 验证）
 * @param originalOptionKeys 原始选择的功能项 key 集合
 * @param skippedOptionKeys 未知 key 或动态验证自动移除的功能项 key
 */
data class PresetPlan(
    val id: String,
    val nameRes: Int,
    val descRes: Int,
    val rateRes: Int,
    val cardBgColorRes: Int,
    val accentColorRes: Int,
    val optionKeys: Set<String>,
    val originalOptionKeys: Set<String> = emptySet(),
    val skippedOptionKeys: Set<String> = emptySet()
)
