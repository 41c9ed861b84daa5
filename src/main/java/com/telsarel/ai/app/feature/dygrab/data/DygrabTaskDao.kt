/*
 * Room access to the dygrab_task table: observeAll emits the full list newest first and emits
 * again whenever the table changes, while the suspend calls read, insert or delete rows.
 */
package com.telsarel.ai.app.feature.dygrab.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DygrabTaskDao {
    @Query("SELECT * FROM dygrab_task ORDER BY created_at DESC")
    fun observeAll(): Flow<List<DygrabTaskEntity>>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM dygrab_task WHERE id = :id")
    suspend fun findById(id: Long): DygrabTaskEntity?

    @Insert
    suspend fun insert(task: DygrabTaskEntity): Long

    /**
     * Returns the number of rows removed, 0 if the id was absent.
     */
    @Query("DELETE FROM dygrab_task WHERE id = :id")
    suspend fun deleteById(id: Long): Int

    @Query("DELETE FROM dygrab_task")
    suspend fun clear(): Int

    @Query("SELECT COUNT(*) FROM dygrab_task")
    suspend fun count(): Int
}
