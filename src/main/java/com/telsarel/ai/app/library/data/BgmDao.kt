/*
 * Room data access for the bgm table: writes replace whole rows by id, and reads either emit as
 * Flows or run once as suspend calls. The library view shows only rows without an owner, but the
 * delete and the count by library cover every row in the library.
 */
package com.telsarel.ai.app.library.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface BgmDao {
    /**
     * REPLACE deletes the stored row with the same id and inserts the passed entity, so every
     * column takes the new value and nothing is merged with the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(bgm: BgmEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(bgms: List<BgmEntity>)

    /**
     * Sorting by source is alphabetical on the stored strings, so LOCAL comes first, then PRESET,
     * PUBLIC, TTS, URL and USER.
     */
    @Query("SELECT * FROM bgm WHERE library_id = :libraryId AND owner_user_id IS NULL ORDER BY source ASC, display_name ASC")
    fun observeByLibrary(libraryId: Long): Flow<List<BgmEntity>>

    /** 某用户在某分类下的私人曲目 */
    @Query(
        "SELECT * FROM bgm " +
        "WHERE owner_user_id = :ownerUserId AND (:category IS NULL OR category = :category) " +
        "ORDER BY created_at DESC"
    )
    /**
     * category must be a BgmCategory dbValue, or null for all categories; an unmatched string
     * returns an empty list, not OTHER rows.
     */
    fun observeUserLibrary(ownerUserId: String, category: String?): Flow<List<BgmEntity>>

    /** 公共 BGM 库按分类观察 Flow */
    @Query("SELECT * FROM bgm WHERE source = 'PUBLIC' AND (:category IS NULL OR category = :category) ORDER BY created_at DESC")
    fun observePublic(category: String?): Flow<List<BgmEntity>>

    @Query("SELECT * FROM bgm WHERE id = :id")
    suspend fun findById(id: String): BgmEntity?

    /** 按服务端 ID 查公共曲目 */
    @Query("SELECT * FROM bgm WHERE source = 'PUBLIC' AND public_id = :publicId LIMIT 1")
    suspend fun findPublicBgm(publicId: String): BgmEntity?

    @Query("DELETE FROM bgm WHERE id = :id")
    suspend fun deleteById(id: String): Int

    @Query("DELETE FROM bgm WHERE library_id = :libraryId")
    suspend fun deleteByLibrary(libraryId: Long): Int

    /**
     * This count includes owned rows, so it can be larger than the list that observeByLibrary
     * emits for the same library.
     */
    @Query("SELECT COUNT(*) FROM bgm WHERE library_id = :libraryId")
    suspend fun countByLibrary(libraryId: Long): Int

    @Query("DELETE FROM bgm")
    suspend fun deleteAll(): Int
}
