package com.telsarel.ai.app.render.core

import kotlinx.serialization.Serializable

/**
 * The three bgm fields with null defaults may be absent when decoding and then read as null; every
 * other property must be present in the input.
 */
@Serializable
data class RenderStateSnapshot(
    val taskId: String,
    val sessionId: String,
    val materialIds: List<String>,
    val materialLocalPaths: Map<String, String>,
    val voicePath: String?,
    val bgmPath: String?,
    val bgmTrackOrigin: String? = null,
    val bgmTrackRefId: String? = null,
    val bgmCategory: String? = null,
    val templateName: String,
    val durationSec: Int,
    val fps: Int,
    val bitrate: String,
    val enableSubtitle: Boolean,
    val subtitlePosition: String,
    val bgmVolume: Double,
    val voiceVolume: Double,
    val voiceText: String,
    val voiceId: String?,
    val outputDir: String,
    val statusName: String,
    val progress: Int,
    val lastError: String?,
    val startedAt: Long,
    val finishedAt: Long?
)
