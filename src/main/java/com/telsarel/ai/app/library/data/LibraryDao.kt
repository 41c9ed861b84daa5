package com.telsarel.ai.app.library.data

import kotlinx.coroutines.flow.Flow

interface LibraryDao {
    suspend fun insert(entity: LibraryEntity): Long

    suspend fun update(entity: LibraryEntity)

    fun observeAll(): Flow<List<LibraryEntity>>

    fun observeById(id: Long): Flow<LibraryEntity?>

    suspend fun getById(id: Long): LibraryEntity?

    suspend fun getBySyncId(syncId: String): LibraryEntity?

    suspend fun getAll(): List<LibraryEntity>

    suspend fun deleteById(id: Long)

    suspend fun deleteAll()

    /**
     * The now parameter in each update call defaults to the current wall-clock milliseconds. Pass
     * it explicitly to stamp several writes alike.
     */
    suspend fun updateStatus(id: Long, status: String, now: Long = System.currentTimeMillis())

    /**
     * Sets plan and status in one call.
     */
    suspend fun updateBucketPlan(
        id: Long,
        plan: String,
        status: String,
        now: Long = System.currentTimeMillis(),
    )

    suspend fun updateSlicedCount(id: Long, count: Int, now: Long = System.currentTimeMillis())

    suspend fun updateDedupOptions(id: Long, json: String, now: Long = System.currentTimeMillis())

    suspend fun updateSoundMode(id: Long, mode: String, now: Long = System.currentTimeMillis())

    suspend fun updateTransitionTypeRaw(id: Long, type: String, now: Long = System.currentTimeMillis())

    /** null / blank 写 'none'。 */
    suspend fun updateTransitionType(id: Long, type: String?, now: Long = System.currentTimeMillis()) {
        // Null and whitespace-only values both become "none", so this method never writes an empty
        // type.
        updateTransitionTypeRaw(id, type?.takeIf { it.isNotBlank() } ?: "none", now)
    }

    suspend fun updateTotalSlices(id: Long, total: Int, now: Long = System.currentTimeMillis())

    suspend fun updateSyncId(id: Long, syncId: String, now: Long = System.currentTimeMillis())
}
