package com.telsarel.ai.app.feature.cloudedit

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 编辑历史实体（Room 表）。
 */
@Entity(tableName = "edit_history")
data class EditHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val sourceVideoPath: String,
    val outputVideoPath: String,
    val appliedOptions: String, // 逗号分隔的 key 列表
    val createdAt: Long,
    val fileSizeBytes: Long,
    val durationMs: Long
)
