/*
 * Holds one grabbed video per row, with created_at indexed to back the DAO's newest-first
 * ordering.
 */
package com.telsarel.ai.app.feature.dygrab.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "dygrab_task", indices = [Index(value = ["created_at"])])
data class DygrabTaskEntity(
    @PrimaryKey val id: Long = System.currentTimeMillis(),

    @ColumnInfo(name = "video_id") val videoId: String,
    val title: String,
    @ColumnInfo(name = "video_url") val videoUrl: String,
    @ColumnInfo(name = "local_path") val localPath: String? = null,
    @ColumnInfo(name = "share_text") val shareText: String = "",
    @ColumnInfo(name = "file_size") val fileSize: Long = 0L,
    @ColumnInfo(name = "created_at") val createdAt: Long = System.currentTimeMillis(),

    val platform: String = "douyin",
)
