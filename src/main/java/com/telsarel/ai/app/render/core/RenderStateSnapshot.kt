package com.telsarel.ai.app.render.core

import kotlinx.serialization.Serializable

/**
 * The fields with defaults (the three bgm fields, the task's device tier, slice plan and batch
 * fields, and the transition) may be absent when decoding and then read as their defaults; every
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
    val finishedAt: Long?,
    val deviceTierName: String = DeviceTier.HIGH.name,
    val bucketPlan: List<String>? = null,
    val batchId: String? = null,
    val batchIndex: Int = 0,
    val batchTotal: Int = 1,
    val sliceSeconds: Int = 1,
    val libraryId: Long = 0L,
    val bgmIsVoice: Boolean = false,
    val transitionType: String? = null
)
