/*
 * Declares the Room DAO for the materials table. Listing and single-row lookups return Flows that
 * re-emit when the table changes, while writes are suspend calls. Upserts replace any row with the
 * same id. Deletes match on id and a hard-coded source string, so deleteLocal or deleteAigc
 * returns 0 when the id belongs to another source.
 */
package com.telsarel.ai.app.core.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telsarel.ai.app.core.db.entity.MaterialEntity
import kotlinx.coroutines.flow.Flow

/**
 * 素材数据访问对象（Data Access Object，DAO）
 *
 * 提供素材表的标准 CRUD 操作及按来源筛选的查询能力。
 * 来源支持"本地"、"AIGC"、"金山云"三种，结构完全一致。
 */
@Dao
interface MaterialDao {
    /** 按来源和类型筛选素材（参数为 null 时不筛选，按创建时间降序排列） */
    @Query("SELECT * FROM materials WHERE (:source IS NULL OR source = :source) AND (:type IS NULL OR type = :type) ORDER BY created_at DESC LIMIT :limit")
    fun observeFiltered(source: String? = null, type: String? = null, limit: Int = 200): Flow<List<MaterialEntity>>

    /** 查询所有 AIGC 来源的指定类型素材 */
    @Query("SELECT * FROM materials WHERE source = 'aigc' AND type = :type ORDER BY created_at DESC LIMIT :limit")
    fun observeAigcByType(type: String, limit: Int = 200): Flow<List<MaterialEntity>>

    /** 根据id查询单个素材 */
    @Query("SELECT * FROM materials WHERE id = :id LIMIT 1")
    suspend fun findById(id: String): MaterialEntity?

    /** 根据id 流式查询 */
    @Query("SELECT * FROM materials WHERE id = :id LIMIT 1")
    fun observeById(id: String): Flow<MaterialEntity?>

    /** 插入单条素材（覆盖已存在的同 id） */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(material: MaterialEntity)

    /** 批量插入素材（覆盖已存在的同 id） */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(materials: List<MaterialEntity>)

    /** 删除本地素材 */
    @Query("DELETE FROM materials WHERE id = :id AND source = 'local'")
    suspend fun deleteLocal(id: String): Int

    /** 删除一条 AI 生成记录 */
    @Query("DELETE FROM materials WHERE id = :id AND source = 'aigc'")
    suspend fun deleteAigc(id: String): Int

    /** 清空指定来源 */
    @Query("DELETE FROM materials WHERE source = :source")
    suspend fun clearBySource(source: String): Int

    /**
     * Removes rows of every source, unlike clearBySource, and returns the count deleted, which is
     * 0 on an empty table.
     */
    @Query("DELETE FROM materials")
    suspend fun deleteAll(): Int

    /**
     * Source matching is exact and case-sensitive under SQLite's default text comparison, so
     * "AIGC" counts 0 rows where "aigc" would count them.
     */
    @Query("SELECT COUNT(*) FROM materials WHERE source = :source")
    suspend fun countBySource(source: String): Int
}
