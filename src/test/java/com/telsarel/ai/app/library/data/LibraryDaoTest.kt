/*
 * Exercises the library and background-music DAOs against an in-memory Room database built fresh
 * for each test instance, so rows never carry over between tests. Each test writes through a DAO
 * and reads back either directly or by taking the first emission of a Flow query.
 */
package com.telsarel.ai.app.library.data

import androidx.room.Room
import com.telsarel.ai.app.core.db.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LibraryDaoTest {

    /**
     * allowMainThreadQueries lets any blocking DAO call run on the test thread without Room
     * rejecting it.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val libraryDao = db.libraryDao()
    private val bgmDao = db.bgmDao()

    /**
     * Closing after each test releases the in-memory database, and its data goes with it.
     */
    @After
    fun close() = db.close()

    @Test
    fun updateBucketPlanWritesPlanAndStatusTogether() = runBlocking {
        val id = libraryDao.insert(LibraryEntity(name = "lib"))
        libraryDao.updateBucketPlan(id, "[[\"a\"]]", LibraryEntity.STATUS_READY, now = 42L)
        val lib = libraryDao.getById(id)!!
        assertEquals(listOf("[[\"a\"]]", "READY", 42L), listOf(lib.bucketPlan, lib.status, lib.updatedAt))
    }

    @Test
    fun blankTransitionTypeIsStoredAsNone() = runBlocking {
        val id = libraryDao.insert(LibraryEntity(name = "lib"))
        // A single space counts as blank, and it comes back as the literal none.
        libraryDao.updateTransitionType(id, " ")
        assertEquals("none", libraryDao.observeById(id).first()!!.transitionType)
    }

    @Test
    fun libraryBgmListLeavesOutPrivateTracks() = runBlocking {
        bgmDao.upsert(BgmEntity(id = "shared", libraryId = 1L, displayName = "a", filePath = "/a"))
        // Only this track carries an owner id, and it is the one the library listing leaves out.
        bgmDao.upsert(BgmEntity(id = "mine", libraryId = 1L, displayName = "b", filePath = "/b", ownerUserId = "7"))
        assertEquals(listOf("shared"), bgmDao.observeByLibrary(1L).first().map { it.id })
    }

    @Test
    fun publicBgmWithoutCategoryListsEveryCategory() = runBlocking {
        bgmDao.upsert(BgmEntity(id = "p1", libraryId = 0L, displayName = "a", filePath = "/a", source = "PUBLIC", category = "x"))
        bgmDao.upsert(BgmEntity(id = "p2", libraryId = 0L, displayName = "b", filePath = "/b", source = "PUBLIC", category = "y"))
        // A null category returns public tracks of both categories, while y narrows the result to
        // p2 alone.
        assertEquals(setOf("p1", "p2"), bgmDao.observePublic(null).first().map { it.id }.toSet())
        assertEquals(listOf("p2"), bgmDao.observePublic("y").first().map { it.id })
    }
}
