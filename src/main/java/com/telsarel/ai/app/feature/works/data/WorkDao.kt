/*
 * Gives Room access to the work table: rows are inserted or replaced by id, streamed, paged,
 * counted, listed once, renamed and deleted, and every listing comes newest first by created_at.
 * Paging and counting come in all-rows and per-source pairs with matching WHERE clauses, so a
 * filtered list and its count agree.
 */
package com.telsarel.ai.app.feature.works.data

import androidx.paging.DataSource
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * 作品表 DAO，列表一律按创建时间倒序。
 *
 * The paged queries go through Room's DataSource.Factory (room-runtime), wrapped as a
 * PagingSource, since the room-paging artifact is not on the class path.
 */
@Dao
abstract class WorkDao {
    /**
     * REPLACE drops the row with the same id and inserts this one, so the new createdAt sets the
     * work's place in the newest-first order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsert(work: WorkEntity)

    @Query("SELECT * FROM work ORDER BY created_at DESC")
    abstract fun observeAll(): Flow<List<WorkEntity>>

    @Query("SELECT * FROM work ORDER BY created_at DESC")
    protected abstract fun pagingAllFactory(): DataSource.Factory<Int, WorkEntity>

    @Query("SELECT * FROM work WHERE source = :source ORDER BY created_at DESC")
    protected abstract fun pagingBySourceFactory(source: String): DataSource.Factory<Int, WorkEntity>

    /**
     * asPagingSourceFactory returns a factory function and the trailing () calls it, so each call
     * builds a new PagingSource; callers need a fresh one per load because an invalidated source
     * cannot be reused.
     */
    fun pagingAll(): PagingSource<Int, WorkEntity> = pagingAllFactory().asPagingSourceFactory()()

    fun pagingBySource(source: String): PagingSource<Int, WorkEntity> =
        pagingBySourceFactory(source).asPagingSourceFactory()()

    @Query("SELECT COUNT(*) FROM work")
    abstract suspend fun countAll(): Int

    @Query("SELECT COUNT(*) FROM work WHERE source = :source")
    abstract suspend fun countBySource(source: String): Int

    @Query("DELETE FROM work WHERE id = :id")
    abstract suspend fun deleteById(id: String): Int

    @Query("DELETE FROM work")
    abstract suspend fun clearAll(): Int

    @Query("SELECT * FROM work ORDER BY created_at DESC")
    abstract suspend fun getAllOnce(): List<WorkEntity>

    @Query("UPDATE work SET title = :title WHERE id = :id")
    abstract suspend fun updateTitle(id: String, title: String): Int

    @Query("SELECT * FROM work WHERE id = :id LIMIT 1")
    abstract suspend fun findById(id: String): WorkEntity?
}
