/*
 * Defines the Room row for one BGM track: its file, metadata, origin, category, owner, and
 * separate states for the local download and the remote upload. Sources, statuses and categories
 * are stored as plain strings taken from the companion constants and BgmCategory. The computed
 * flags read source and ownerUserId and are not persisted.
 */
package com.telsarel.ai.app.library.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * None of these indices is unique, so the only conflict a REPLACE upsert can hit is on id. The
 * source/public_id pair backs the public-track lookup, and owner_user_id backs the per-user list.
 */
@Entity(
    tableName = "bgm",
    indices = [
        Index(value = ["library_id", "created_at"]),
        Index(value = ["source", "public_id"]),
        Index(value = ["owner_user_id"])
    ]
)
/**
 * createdAt defaults to the clock at construction, so two objects built for the same track get
 * different timestamps unless one is copied from the other. The DAO's newest-first lists sort on
 * this field.
 */
data class BgmEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "library_id")
    val libraryId: Long,
    @ColumnInfo(name = "display_name")
    val displayName: String,
    /** 本地文件路径 */
    @ColumnInfo(name = "file_path")
    val filePath: String,
    @ColumnInfo(name = "duration_ms")
    val durationMs: Long = 0L,
    @ColumnInfo(name = "size_bytes")
    val sizeBytes: Long = 0L,
    @ColumnInfo(name = "mime_type")
    val mimeType: String = "audio/mpeg",
    @ColumnInfo(name = "created_at")
    val createdAt: Long = System.currentTimeMillis(),
    val source: String = SOURCE_LOCAL,
    @ColumnInfo(name = "source_url")
    val sourceUrl: String? = null,
    val category: String = BgmCategory.OTHER.dbValue,
    /** 用户私人音乐的所属用户; 非私人曲目为 null */
    @ColumnInfo(name = "owner_user_id")
    val ownerUserId: String? = null,
    /** 下载状态 (LOCAL_ONLY / DOWNLOADING / READY / FAILED) */
    @ColumnInfo(name = "download_status")
    val downloadStatus: String = DOWNLOAD_STATUS_LOCAL_ONLY,
    /** 公共曲目的服务端 ID; 非公共曲目为 null */
    @ColumnInfo(name = "public_id")
    val publicId: String? = null,
    /** 公共曲目的服务端版本号; 非公共曲目为 0 */
    @ColumnInfo(name = "public_version")
    val publicVersion: Int = 0,
    /** 上传后的 OSS 对象路径 */
    @ColumnInfo(name = "oss_key")
    val ossKey: String? = null,
    /** 上传后的远程 URL */
    @ColumnInfo(name = "remote_url")
    val remoteUrl: String? = null,
    /**
     * 远端上传状态, 跟本地下载状态独立:
     *  - downloadStatus 管本地文件 (LOCAL_ONLY / DOWNLOADING / READY / FAILED)
     *  - uploadStatus 管远端副本 (UPLOADING / UPLOADED / FAILED / null=从未尝试)
     */
    @ColumnInfo(name = "upload_status")
    val uploadStatus: String? = null,
) {
    /**
     * These getter-only properties have no backing field, so Room stores no column for them.
     */
    val isPreset: Boolean get() = source == SOURCE_PRESET
    val isUrl: Boolean get() = source == SOURCE_URL
    val isTts: Boolean get() = source == SOURCE_TTS
    /** 服务端公共 BGM 库曲目 */
    val isPublic: Boolean get() = source == SOURCE_PUBLIC
    val isUserLibrary: Boolean get() = !ownerUserId.isNullOrBlank()

    /**
     * The DAO's SQL writes 'PUBLIC' literally, so the value of SOURCE_PUBLIC has to stay in step
     * with those queries.
     */
    companion object {
        const val SOURCE_PRESET = "PRESET"
        const val SOURCE_URL = "URL"
        const val SOURCE_LOCAL = "LOCAL"
        const val SOURCE_TTS = "TTS"
        /** 服务端公共 BGM 库同步下来的曲目 */
        const val SOURCE_PUBLIC = "PUBLIC"
        const val SOURCE_USER = "USER"

        const val DOWNLOAD_STATUS_LOCAL_ONLY = "LOCAL_ONLY"
        const val DOWNLOAD_STATUS_DOWNLOADING = "DOWNLOADING"
        const val DOWNLOAD_STATUS_READY = "READY"
        // This shares the string "FAILED" with UPLOAD_STATUS_FAILED, but the two are stored in
        // separate columns and do not clash.
        const val DOWNLOAD_STATUS_FAILED = "FAILED"

        // 远端上传状态 (跟 DOWNLOAD_STATUS_* 独立)
        const val UPLOAD_STATUS_UPLOADING = "UPLOADING"
        const val UPLOAD_STATUS_UPLOADED = "UPLOADED"
        const val UPLOAD_STATUS_FAILED = "FAILED"
    }
}
