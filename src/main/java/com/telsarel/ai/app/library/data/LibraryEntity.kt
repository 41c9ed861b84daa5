package com.telsarel.ai.app.library.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 素材库配置实体
 * 配置参数 + 状态 + 分桶矩阵采用混合模式存储
 */
@Entity(
    tableName = "library",
    indices = [
        Index(value = ["status"]),
        Index(value = ["created_at"])
    ]
)
data class LibraryEntity(
    /** 本地主键 */
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    /** 稳定的同步 id */
    @ColumnInfo(name = "sync_id")
    val syncId: String = "",

    /** 素材库名称 */
    val name: String,

    /** 总桶数, 5-15 可调 */
    @ColumnInfo(name = "bucket_count")
    val bucketCount: Int = 15,

    /** 切条目标秒数, 1-5 可调 */
    @ColumnInfo(name = "slice_seconds")
    val sliceSeconds: Int = 1,

    /** 输出方向, 默认 "PORTRAIT" */
    val orientation: String = "PORTRAIT",

    /** 分桶矩阵方案, Json 序列化的列表 */
    @ColumnInfo(name = "bucket_plan")
    val bucketPlan: String = "[]",

    /** 视频去重设置, Json 序列化的对象 */
    @ColumnInfo(name = "dedup_options")
    val dedupOptions: String = "{}",

    /** 状态机 */
    val status: String = STATUS_CREATING,

    /**
     * 声音模式 (本地字段)
     * 值域见 [SOUND_MODE_KEEP_ORIGINAL]/[SOUND_MODE_MUTE_ONLY]/[SOUND_MODE_BGM_ONLY], 默认 MUTE_ONLY
     */
    @ColumnInfo(name = "sound_mode")
    val soundMode: String = SOUND_MODE_MUTE_ONLY,

    @ColumnInfo(name = "created_at")
    val createdAt: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long = System.currentTimeMillis(),

    /** 本地渲染预期最大时长 (秒). 默认 1800 = 30 分钟. */
    @ColumnInfo(name = "local_max_duration_sec")
    val localMaxDurationSec: Int = DEFAULT_LOCAL_MAX_DURATION_SEC,

    /** 已切片的视频数, 用于断点续切与进度展示 */
    @ColumnInfo(name = "sliced_count")
    val slicedCount: Int = 0,

    /** 上次切片时的视频总数, 用于判定是否需要增量切片 */
    @ColumnInfo(name = "total_slices")
    val totalSlices: Int = 0,

    /** 片段间转场效果, 默认 "fade"; [TRANSITION_NONE] 表示无过渡 */
    @ColumnInfo(name = "transition_type")
    val transitionType: String = "fade",
) {
    /**
     * Status and sound-mode values are stored as plain strings, so renaming a constant leaves rows
     * already written with the old text.
     */
    companion object {
        // 状态字符串
        const val STATUS_CREATING = "CREATING"
        const val STATUS_PROCESSING = "PROCESSING"
        const val STATUS_READY = "READY"
        const val STATUS_ERROR = "ERROR"

        // 声音模式字符串 (本地字段)
        const val SOUND_MODE_KEEP_ORIGINAL = "KEEP_ORIGINAL"
        /**
         * These must equal the SoundMode dbValue strings; a mismatch makes SoundMode.fromDb fall
         * back to MUTE_ONLY.
         */
        const val SOUND_MODE_MUTE_ONLY = "MUTE_ONLY"
        const val SOUND_MODE_BGM_ONLY = "BGM_ONLY"

        /** 转场效果 - 切断无过渡 */
        const val TRANSITION_NONE = "none"

        /** 桶数有效范围, UI 校验用 */
        val BUCKET_RANGE = 5..15
        /**
         * Ranges cannot be const; the entity itself never checks bucketCount or sliceSeconds
         * against them.
         */
        val SLICE_SECONDS_RANGE = 1..5

        /** [localMaxDurationSec] 的默认值, 30 分钟. */
        const val DEFAULT_LOCAL_MAX_DURATION_SEC = 1800
    }
}
