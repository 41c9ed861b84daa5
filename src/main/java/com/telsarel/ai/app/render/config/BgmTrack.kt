package com.telsarel.ai.app.render.config

/**
 * BGM 素材定义
 */
data class BgmTrack(
    val id: String,
    val displayName: String,
    val assetPath: String, // assets 中的相对路径，如 "bgm/bgm_calm.mp3"
    val defaultVolume: Double = 0.3,
    val mood: String, // calm / upbeat / epic
)
