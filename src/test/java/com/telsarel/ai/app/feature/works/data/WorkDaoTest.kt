/*
 * Seeds four works, with createdAt 1 to 4 and two sources, into an in-memory Room database. The
 * DAO's paging sources are checked to return newest first, with and without a source filter, and
 * its counts are checked per source. firstPage loads a single refresh page of two rows the way a
 * Pager would, so only the order and the filter decide which ids come back.
 */
package com.telsarel.ai.app.feature.works.data

import androidx.paging.LegacyPagingSource
import androidx.paging.PagingSource
import androidx.room.Room
import com.telsarel.ai.app.core.db.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkDaoTest {
    private fun work(id: String, source: String, createdAt: Long) =
        WorkEntity(id, source, "rendered", id, "", null, null, null, null, null, null, null, null, null, createdAt)

    private suspend fun firstPage(src: PagingSource<Int, WorkEntity>): List<String> {
        (src as LegacyPagingSource<Int, WorkEntity>).setPageSize(2) // as the Pager does
        // Refresh with no key, a load size of 2 and no placeholders. The cast throws if the source
        // returns an Error or Invalid result instead of a Page.
        val page = src.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        return page.data.map { it.id }
    }

    @Test
    fun pagesAreNewestFirstAndCountsFollowSource() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val dao = db.workDao()
        dao.upsert(work("a", "mixcut", 1))
        dao.upsert(work("b", "sequence", 2))
        dao.upsert(work("c", "mixcut", 3))
        dao.upsert(work("d", "mixcut", 4))

        // Newest first: d (4) and c (3) fill the two-row page, and b and a would come on later
        // pages.
        assertEquals(listOf("d", "c"), firstPage(dao.pagingAll()))
        assertEquals(listOf("d", "c"), firstPage(dao.pagingBySource("mixcut")))
        // Only b has source "sequence", so the page comes back short with one id.
        assertEquals(listOf("b"), firstPage(dao.pagingBySource("sequence")))
        assertEquals(4, dao.countAll())
        assertEquals(3, dao.countBySource("mixcut"))
        // A source with no rows counts 0 rather than failing.
        assertEquals(0, dao.countBySource("cloud_edit"))
        db.close()
    }
}
