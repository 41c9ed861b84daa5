package com.telsarel.ai.app.feature.works.data

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** 作品表 DAO，列表一律按创建时间倒序。 */
@Dao
interface WorkDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(work: WorkEntity)

    @Query("SELECT * FROM work ORDER BY created_at DESC")
    fun observeAll(): Flow<List<WorkEntity>>

    @Query("SELECT * FROM work ORDER BY created_at DESC")
    fun pagingAll(): PagingSource<Int, WorkEntity>

    @Query("SELECT * FROM work WHERE source = :source ORDER BY created_at DESC")
    fun pagingBySource(source: String): PagingSource<Int, WorkEntity>

    @Query("SELECT COUNT(*) FROM work")
    suspend fun countAll(): Int

    @Query("SELECT COUNT(*) FROM work WHERE source = :source")
    suspend fun countBySource(source: String): Int

    @Query("DELETE FROM work WHERE id = :id")
    suspend fun deleteById(id: String): Int

    @Query("DELETE FROM work")
    suspend fun clearAll(): Int

    @Query("SELECT * FROM work ORDER BY created_at DESC")
    suspend fun getAllOnce(): List<WorkEntity>

    @Query("UPDATE work SET title = :title WHERE id = :id")
    suspend fun updateTitle(id: String, title: String): Int

    @Query("SELECT * FROM work WHERE id = :id LIMIT 1")
    suspend fun findById(id: String): WorkEntity?
}
