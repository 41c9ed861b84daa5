/*
 * Declares Room access to the library table: inserting and replacing whole rows, reading them once
 * or as Flows, fetching by id or sync id, deleting, and changing single columns. Each
 * single-column update also sets updated_at, which defaults to the current wall-clock time in
 * milliseconds when the caller passes none.
 */
package com.telsarel.ai.app.library.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface LibraryDao {
    @Insert
    suspend fun insert(entity: LibraryEntity): Long

    @Update
    suspend fun update(entity: LibraryEntity)

    /**
     * Newest created_at comes first, and the Flow emits again whenever the table changes.
     */
    @Query("SELECT * FROM library ORDER BY created_at DESC")
    fun observeAll(): Flow<List<LibraryEntity>>

    /**
     * Emits null while no row has this id, so callers can see a deletion.
     */
    @Query("SELECT * FROM library WHERE id = :id")
    fun observeById(id: Long): Flow<LibraryEntity?>

    @Query("SELECT * FROM library WHERE id = :id")
    suspend fun getById(id: Long): LibraryEntity?

    @Query("SELECT * FROM library WHERE sync_id = :syncId LIMIT 1")
    suspend fun getBySyncId(syncId: String): LibraryEntity?

    @Query("SELECT * FROM library ORDER BY created_at DESC")
    suspend fun getAll(): List<LibraryEntity>

    /**
     * Deleting an id that does not exist changes nothing.
     */
    @Query("DELETE FROM library WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM library")
    suspend fun deleteAll()

    @Query("UPDATE library SET status = :status, updated_at = :now WHERE id = :id")
    suspend fun updateStatus(id: Long, status: String, now: Long = System.currentTimeMillis())

    /**
     * Plan and status change in one statement, so no reader sees one without the other.
     */
    @Query("UPDATE library SET bucket_plan = :plan, status = :status, updated_at = :now WHERE id = :id")
    suspend fun updateBucketPlan(
        id: Long,
        plan: String,
        status: String,
        now: Long = System.currentTimeMillis(),
    )

    @Query("UPDATE library SET sliced_count = :count, updated_at = :now WHERE id = :id")
    suspend fun updateSlicedCount(id: Long, count: Int, now: Long = System.currentTimeMillis())

    @Query("UPDATE library SET dedup_options = :json, updated_at = :now WHERE id = :id")
    suspend fun updateDedupOptions(id: Long, json: String, now: Long = System.currentTimeMillis())

    @Query("UPDATE library SET sound_mode = :mode, updated_at = :now WHERE id = :id")
    suspend fun updateSoundMode(id: Long, mode: String, now: Long = System.currentTimeMillis())

    /**
     * Writes the string as given, including blank; callers that want blanks normalized go through
     * updateTransitionType.
     */
    @Query("UPDATE library SET transition_type = :type, updated_at = :now WHERE id = :id")
    suspend fun updateTransitionTypeRaw(id: Long, type: String, now: Long = System.currentTimeMillis())

    /** null / blank 写 'none'。 */
    suspend fun updateTransitionType(id: Long, type: String?, now: Long = System.currentTimeMillis()) {
        // Both null and "  " are stored as "none", while "fade" is stored unchanged.
        updateTransitionTypeRaw(id, type?.takeIf { it.isNotBlank() } ?: "none", now)
    }

    @Query("UPDATE library SET total_slices = :total, updated_at = :now WHERE id = :id")
    suspend fun updateTotalSlices(id: Long, total: Int, now: Long = System.currentTimeMillis())

    /**
     * Sets the value that getBySyncId later matches on.
     */
    @Query("UPDATE library SET sync_id = :syncId, updated_at = :now WHERE id = :id")
    suspend fun updateSyncId(id: Long, syncId: String, now: Long = System.currentTimeMillis())
}
