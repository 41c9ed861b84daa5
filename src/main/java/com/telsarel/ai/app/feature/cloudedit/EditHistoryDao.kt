/*
 * Declares the Room queries on the edit_history table: a live list with the newest first, a row
 * count, an insert that replaces any row with the same key, and a delete by id.
 */
package com.telsarel.ai.app.feature.cloudedit

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * 编辑历史 DAO
 */
@Dao
interface EditHistoryDao {
    @Query("SELECT * FROM edit_history ORDER BY createdAt DESC")
    fun observeAll(): Flow<List<EditHistoryEntity>>

    @Query("SELECT COUNT(*) FROM edit_history")
    suspend fun count(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: EditHistoryEntity): Long

    @Query("DELETE FROM edit_history WHERE id = :id")
    suspend fun deleteById(id: Long)
}
