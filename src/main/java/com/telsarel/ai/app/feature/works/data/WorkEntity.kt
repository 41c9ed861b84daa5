/*
 * Maps one row of the work table: a string id as primary key, nullable columns for media details
 * that may be unknown, and a label derived from source, where any code outside the four matched
 * ones falls back to the local label.
 */
package com.telsarel.ai.app.feature.works.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 作品实体（work 表，结构与 MIGRATION_8_9 建的表一致）。
 */
@Entity(
    tableName = "work",
    indices = [
        Index(value = ["status", "created_at"]),
        Index(value = ["created_at"]),
    ]
)
/**
 * defaultValue only sets the SQL column defaults, so Kotlin callers still pass those fields, and
 * createdAt is stamped when the object is built.
 */
data class WorkEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(defaultValue = "local") val source: String,
    @ColumnInfo(defaultValue = "rendered") val status: String,
    @ColumnInfo(defaultValue = "") val title: String,
    @ColumnInfo(defaultValue = "") val subtitle: String,
    @ColumnInfo(name = "local_path") val localPath: String?,
    @ColumnInfo(name = "duration_ms") val durationMs: Long?,
    val width: Int?,
    val height: Int?,
    @ColumnInfo(name = "size_bytes") val sizeBytes: Long?,
    val template: String?,
    val fps: Int?,
    val bitrate: String?,
    @ColumnInfo(name = "render_duration_ms") val renderDurationMs: Int?,
    @ColumnInfo(name = "created_at") val createdAt: Long = System.currentTimeMillis(),
) {
    /** 来源角标文字 */
    val sourceLabel: String
        get() = when (source) {
            "cloud_edit" -> "云剪辑"
            "mixcut" -> "混剪"
            "sequence" -> "拼接"
            "aigc" -> "AI"
            else -> "本地"
        }
}
