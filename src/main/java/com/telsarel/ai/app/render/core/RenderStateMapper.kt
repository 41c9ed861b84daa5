/*
 * Converts a render task to and from a flat snapshot of plain values. Enums are stored by name,
 * the BGM track is split into origin, ref id and category database values, and the transition is
 * stored as its ffmpeg value. The round trip loses information. The BGM track's third and fourth
 * constructor arguments are not stored and come back as "" and null, and `config.materials` is
 * rebuilt from the task's `materialIds`.
 */
package com.telsarel.ai.app.render.core

import com.telsarel.ai.app.library.data.BgmCategory
import com.telsarel.ai.app.library.data.BgmTrackOrigin
import com.telsarel.ai.app.library.data.BgmTrackRef
import com.telsarel.ai.app.render.config.RenderConfig
import com.telsarel.ai.app.render.config.SubtitlePosition
import com.telsarel.ai.app.render.config.Template
import com.telsarel.ai.app.render.config.XfadeType

/**
 * RenderTask ↔ RenderStateSnapshot 互转
 */
object RenderStateMapper {

    /**
     * This value is returned by `currentVersion`, but `fromSnapshot` never checks it against
     * anything in the snapshot.
     */
    private const val VERSION = 2

    /**
     * When `config.bgmTrack` is null, all three BGM track fields are stored as null together. The
     * transition type is likewise null when the config has none.
     */
    fun toSnapshot(task: RenderTask): RenderStateSnapshot =
        RenderStateSnapshot(
            taskId = task.taskId,
            sessionId = task.sessionId,
            materialIds = task.materialIds,
            materialLocalPaths = task.materialLocalPaths,
            voicePath = task.voicePath,
            bgmPath = task.bgmPath,
            bgmTrackOrigin = task.config.bgmTrack?.origin?.dbValue,
            bgmTrackRefId = task.config.bgmTrack?.refId,
            bgmCategory = task.config.bgmTrack?.category?.dbValue,
            templateName = task.config.template.name,
            durationSec = task.config.durationSec,
            fps = task.config.fps,
            bitrate = task.config.bitrate,
            enableSubtitle = task.config.enableSubtitle,
            subtitlePosition = task.subtitlePositionString(),
            bgmVolume = task.config.bgmVolume,
            voiceVolume = task.config.voiceVolume,
            voiceText = task.config.voiceText,
            voiceId = task.config.voiceId,
            outputDir = task.outputDir,
            statusName = task.status.name,
            progress = task.progress,
            lastError = task.lastError,
            startedAt = task.startedAt,
            finishedAt = task.finishedAt,
            deviceTierName = task.deviceTier.name,
            bucketPlan = task.bucketPlan,
            batchId = task.batchId,
            batchIndex = task.batchIndex,
            batchTotal = task.batchTotal,
            sliceSeconds = task.sliceSeconds,
            libraryId = task.libraryId,
            bgmIsVoice = task.bgmIsVoice,
            transitionType = task.config.transitionType?.ffmpegValue
        )

    /**
     * Template, status, device tier and subtitle position are rebuilt with valueOf, which throws
     * IllegalArgumentException for any stored name that matches no constant. The subtitle position
     * is uppercased first, so case differences are tolerated.
     */
    fun fromSnapshot(snap: RenderStateSnapshot): RenderTask {
        // The config is rebuilt entirely from snapshot fields, and its materials list is the same
        // `materialIds` that is also passed to the task.
        val config = RenderConfig(
            template = Template.valueOf(snap.templateName),
            materials = snap.materialIds,
            voiceText = snap.voiceText,
            voiceId = snap.voiceId,
            bgmPath = snap.bgmPath,
            bgmTrack = when {
                // The stored origin and ref id take precedence. Both must be present to rebuild
                // the track, and the category is passed to `fromDb` even when it is null.
                snap.bgmTrackOrigin != null && snap.bgmTrackRefId != null ->
                    BgmTrackRef(
                        BgmTrackOrigin.fromDb(snap.bgmTrackOrigin),
                        snap.bgmTrackRefId,
                        "",
                        null,
                        BgmCategory.fromDb(snap.bgmCategory)
                    )
                // When origin or ref id is missing but a BGM path exists, the path is treated as a
                // local file track with category OTHER. For example, a snapshot with only bgmPath
                // "a.mp3" yields a LOCAL_FILE track with ref id "a.mp3". With neither, there is no
                // track.
                snap.bgmPath != null ->
                    BgmTrackRef(BgmTrackOrigin.LOCAL_FILE, snap.bgmPath, "", null, BgmCategory.OTHER)
                else -> null
            },
            bgmVolume = snap.bgmVolume,
            voiceVolume = snap.voiceVolume,
            durationSec = snap.durationSec,
            fps = snap.fps,
            bitrate = snap.bitrate,
            enableSubtitle = snap.enableSubtitle,
            subtitlePosition = SubtitlePosition.valueOf(snap.subtitlePosition.uppercase()),
            transitionType = XfadeType.fromFfmpegValue(snap.transitionType)
        )
        // Task-level fields are copied one to one. `bgmPath` feeds both the task and the config's
        // fallback track above.
        return RenderTask(
            taskId = snap.taskId,
            sessionId = snap.sessionId,
            materialIds = snap.materialIds,
            materialLocalPaths = snap.materialLocalPaths,
            voicePath = snap.voicePath,
            bgmPath = snap.bgmPath,
            config = config,
            outputDir = snap.outputDir,
            status = RenderTask.Status.valueOf(snap.statusName),
            progress = snap.progress,
            lastError = snap.lastError,
            startedAt = snap.startedAt,
            finishedAt = snap.finishedAt,
            deviceTier = DeviceTier.valueOf(snap.deviceTierName),
            bucketPlan = snap.bucketPlan,
            batchId = snap.batchId,
            batchIndex = snap.batchIndex,
            batchTotal = snap.batchTotal,
            sliceSeconds = snap.sliceSeconds,
            libraryId = snap.libraryId,
            bgmIsVoice = snap.bgmIsVoice
        )
    }

    fun currentVersion(): Int = VERSION
}
