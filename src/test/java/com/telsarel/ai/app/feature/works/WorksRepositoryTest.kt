/*
 * Checks WorksRepository against an in-memory Room database. onRenderCompleted is checked to store
 * a rendered row with its source, with a 50-character subtitle cut to 40 and a size of 0 for a
 * path with no file. refreshAllTitles is checked to rewrite only a title in the date-placeholder
 * pattern, recomputing it from createdAt, and to leave a user-chosen title alone.
 */
package com.telsarel.ai.app.feature.works

import androidx.room.Room
import com.telsarel.ai.app.core.db.AppDatabase
import com.telsarel.ai.app.feature.works.data.WorkEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorksRepositoryTest {
    @Test
    fun renderedWorkIsStoredAndOnlyPlaceholderTitlesAreRewrittenFromCreationTime() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val dao = db.workDao()
        val repo = WorksRepository(dao)

        val id = repo.onRenderCompleted("/nowhere.mp4", "PORTRAIT_9_16", 5000, 1080, 1920, "x".repeat(50), 7, 30, "4M", "mixcut")
        val stored = dao.findById(id)!!
        assertEquals("rendered", stored.status)
        assertEquals("mixcut", stored.source)
        assertEquals("x".repeat(40), stored.subtitle)
        // /nowhere.mp4 doesn't exist, and the stored size is 0 rather than an error.
        assertEquals(0L, stored.sizeBytes)

        // Builds a bare row with createdAt 0, so a rewritten title can only come from the epoch.
        fun w(wid: String, title: String) = WorkEntity(wid, "local", "rendered", title, "", null, null, null, null, null, null, null, null, null, 0L)
        dao.upsert(w("p", "视频 2001-02-03 04:05"))
        dao.upsert(w("n", "我的作品"))
        repo.refreshAllTitles()
        // Epoch 0 formats as 1970-01-01 08:00, so titles use a UTC+8 clock in this environment.
        assertEquals("视频 1970-01-01 08:00", dao.findById("p")!!.title)
        assertEquals("我的作品", dao.findById("n")!!.title)
        db.close()
    }
}
