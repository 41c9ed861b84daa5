/*
 * Holds two fixed in-memory lists of background music, BgmTrack entries and PublicBgmPreset
 * entries, and gives each list its own lookup by id. Both lookups return the entry whose id
 * matches exactly, or null when none matches.
 */
package com.telsarel.ai.app.render.config

/**
 * BGM 目录 — 可用的 BGM 列表
 */
object BgmCatalog {
    val TRACKS = listOf(
        BgmTrack("bgm_calm", "平静舒缓", "bgm/bgm_calm.mp3", 0.3, "calm"),
        BgmTrack("bgm_upbeat", "节奏明快", "bgm/bgm_upbeat.mp3", 0.3, "upbeat"),
        BgmTrack("bgm_epic", "大气磅礴", "bgm/bgm_epic.mp3", 0.25, "epic"),
    )

    /**
     * The list is scanned in order, so if two entries share an id, the earlier one is returned.
     */
    fun findById(id: String): BgmTrack? = TRACKS.find { it.id == id }

    /**
     * 公共 BGM 预设 — 内置 assets 的开箱可用 BGM.
     */
    val publicPresets: List<PublicBgmPreset> = listOf(
        PublicBgmPreset(
            id = "preset_lofi_chill",
            displayName = "Lo-Fi 放松",
            assetPath = "bgm/preset_lofi_chill.mp3",
            mood = "calm",
            description = "Lo-Fi 节奏, 适合 Vlog / 知识分享",
            available = true,
        ),
    )

    fun findPresetById(id: String): PublicBgmPreset? = publicPresets.find { it.id == id }
}
