package com.telsarel.ai.app.core.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 素材实体
 *
 * 统一三种来源（本地 / AIGC 生成 / 金山云 KSC）的素材数据。
 * 采用扁平设计：一条扁平记录就能完整描述素材的元信息。
 */
@Entity(
    tableName = "materials",
    indices = [
        Index(value = ["source"]),
        Index(value = ["type"]),
        Index(value = ["source", "type"])
    ]
)
/**
 * The id is the only key across all sources, so an upsert with an id already used by another
 * source replaces that row. The createdAt default is taken when the object is built, not when it
 * is inserted, and it sets the query order.
 */
data class MaterialEntity(
    /** 主键，三种来源共享 */
    @PrimaryKey
    val id: String,

    /** 素材来源：local / aigc / cloud */
    val source: String,

    /** 素材类型：image / audio / video / text */
    val type: String,

    /** 远程 URL（AIGC 生成的图片/视频地址，或云盘下载地址） */
    val url: String? = null,

    /** 本地文件绝对路径 */
    val localPath: String? = null,

    /** 文件名 */
    val filename: String = "",

    /** AIGC 生成时的提示词 */
    val prompt: String? = null,

    /** 生成该素材所用模型 */
    val model: String? = null,

    /** 时长（毫秒） */
    val durationMs: Long? = null,

    /** 宽度（像素） */
    val width: Int? = null,

    /** 高度（像素） */
    val height: Int? = null,

    /** 缩略图远程 URL（可选） */
    val thumbnailUrl: String? = null,

    /** 创建时间戳（毫秒） */
    @ColumnInfo(name = "created_at")
    val createdAt: Long = System.currentTimeMillis()
) {
    /**
     * The DAO queries hardcode 'aigc' and 'local', so changing these values breaks those queries
     * and leaves stored rows unmatched.
     */
    companion object {
        const val SOURCE_LOCAL = "local"
        const val SOURCE_AIGC = "aigc"
        const val SOURCE_CLOUD = "cloud"

        const val TYPE_IMAGE = "image"
        const val TYPE_AUDIO = "audio"
        const val TYPE_VIDEO = "video"
        const val TYPE_TEXT = "text"
    }

    /** 是否来自本地 */
    val isLocal: Boolean get() = source == SOURCE_LOCAL

    /** 是否来自 AIGC 生成 */
    val isAigc: Boolean get() = source == SOURCE_AIGC

    /** 是否来自云盘 */
    val isCloud: Boolean get() = source == SOURCE_CLOUD
}
