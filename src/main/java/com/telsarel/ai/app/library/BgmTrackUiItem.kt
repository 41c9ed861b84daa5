/*
 * Turns BgmEntity records into the list items the adapter shows, with ref.refId as each item's
 * identity. fromEntity takes both ref and origin from BgmTrackRef.fromBgmEntity. publicFromEntity
 * always uses PUBLIC and keys the item by publicId, or by id when publicId is null. Both factories
 * take download status from filePath, so neither ever yields DOWNLOADING.
 */
package com.telsarel.ai.app.library

import com.telsarel.ai.app.library.data.BgmCategory
import com.telsarel.ai.app.library.data.BgmEntity
import com.telsarel.ai.app.library.data.BgmTrackOrigin
import com.telsarel.ai.app.library.data.BgmTrackRef
import java.io.File

/**
 * Music UI 展示层统一列表项。
 *
 * 统一用户素材与公共曲目两种来源，让列表流水线不关心原始数据来源。
 */
data class BgmTrackUiItem(
    val ref: BgmTrackRef,
    val sourceOrigin: BgmTrackOrigin,
    val displayName: String,
    val durationMs: Long,
    val sizeBytes: Long,
    val category: BgmCategory,
    val downloadStatus: DownloadStatus = DownloadStatus.READY,
    /** 渲染时使用的实体 */
    val entity: BgmEntity? = null
) {
    enum class DownloadStatus { READY, PENDING_DOWNLOAD, DOWNLOADING, FAILED }

    /**
     * Gives the same key the adapter's DiffUtil compares.
     */
    val id: String get() = ref.refId

    companion object {
        /** 从 BgmEntity（用户素材）构造，downloadStatus 跟随文件存在与否 */
        fun fromEntity(entity: BgmEntity): BgmTrackUiItem {
            val ref = BgmTrackRef.fromBgmEntity(entity)
            val dlStatus = when {
                // The placeholder prefix is checked before the filesystem. Such a path would not
                // exist as a file, so without this check a pending track would show as FAILED.
                entity.filePath.startsWith("pending://") -> DownloadStatus.PENDING_DOWNLOAD
                // This runs a filesystem check for each entity built. A real path that is now
                // missing gives FAILED.
                File(entity.filePath).exists() -> DownloadStatus.READY
                else -> DownloadStatus.FAILED
            }
            return BgmTrackUiItem(
                ref = ref,
                sourceOrigin = ref.origin,
                displayName = entity.displayName,
                durationMs = entity.durationMs,
                sizeBytes = entity.sizeBytes,
                category = BgmCategory.fromDb(entity.category),
                downloadStatus = dlStatus,
                entity = entity
            )
        }

        /** 从公共曲目实体构造，无 publicId 时退回实体 id */
        fun publicFromEntity(entity: BgmEntity): BgmTrackUiItem {
            val pid = entity.publicId
            // The ref is built directly with PUBLIC origin, not through fromBgmEntity.
            val ref = BgmTrackRef(
                BgmTrackOrigin.PUBLIC,
                pid ?: entity.id,
                entity.displayName,
                entity.remoteUrl,
                BgmCategory.fromDb(entity.category)
            )
            val dlStatus = when {
                entity.filePath.startsWith("pending://") -> DownloadStatus.PENDING_DOWNLOAD
                File(entity.filePath).exists() -> DownloadStatus.READY
                else -> DownloadStatus.FAILED
            }
            return BgmTrackUiItem(
                ref = ref,
                sourceOrigin = BgmTrackOrigin.PUBLIC,
                displayName = entity.displayName,
                durationMs = entity.durationMs,
                sizeBytes = entity.sizeBytes,
                category = BgmCategory.fromDb(entity.category),
                downloadStatus = dlStatus,
                entity = entity
            )
        }
    }
}
