package com.telsarel.ai.app.render.config

/**
 * 公共 BGM 预设 — 默认背景音乐选项
 *
 * 内置 1 个 LoFi 风格预设（assets/bgm/preset_lofi_chill.mp3）
 *
 * @param id 预设 ID，如 preset_lofi_chill
 * @param displayName 显示名称，如 "Lo-Fi 放松"
 * @param assetPath assets 中的相对路径，如 "bgm/preset_lofi_chill.mp3"
 * @param mood 情绪标签，如 "calm"
 * @param defaultVolume 默认音量
 * @param description 描述文字，用于 UI 展示
 * @param available 素材是否可用
 */
data class PublicBgmPreset(
    val id: String,
    val displayName: String,
    val assetPath: String,
    val mood: String,
    val defaultVolume: Double = 0.3,
    val description: String = "",
    val available: Boolean = true,
)
