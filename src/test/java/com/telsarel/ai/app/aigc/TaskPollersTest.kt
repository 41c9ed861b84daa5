/*
 * Drives ImageTaskPoller and VideoTaskPoller through a repository that answers each poll with a
 * scripted TaskResp, and checks the three ways a poll ends. A "succeeded" state returns the
 * response, a "failed" state returns an error with the task's message, and a state that stays
 * "processing" returns the timeout message. The manager's fake records every MaterialEntity passed
 * to upsert, so the tests can read the URL written on success and the prompt written on failure.
 */
package com.telsarel.ai.app.aigc

import com.telsarel.ai.app.core.api.ApiResult
import com.telsarel.ai.app.core.db.entity.MaterialEntity
import com.telsarel.ai.app.fake
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Under Robolectric: runTest looks up android.os.Build, which only the sandbox can load. */
@RunWith(RobolectricTestRunner::class)
class TaskPollersTest {
    private val written = mutableListOf<MaterialEntity>()
    /**
     * Only upsert calls are recorded, and every call to this fake returns null.
     */
    private val manager = AigcTaskManager(fake { m, args -> if (m == "upsert") written += args[0] as MaterialEntity; null })

    /** Answers each poll with the next state; the last one repeats. */
    private fun repo(vararg states: TaskResp): AigcRepository {
        // n counts polls: with (processing, succeeded) the first poll gets processing and every
        // later poll gets succeeded.
        var n = 0
        return AigcRepository(fake { _, _ -> ApiResult(0, null, states[minOf(n++, states.lastIndex)]) })
    }

    private val processing = TaskResp(7, status = "processing")
    private val succeeded = TaskResp(7, status = "succeeded", resultUrls = listOf("http://x/a.png"))
    private val failed = TaskResp(7, status = "failed", errorMsg = "boom")

    @Test
    fun imagePollerEndsOnSuccessFailureOrTimeout() = runTest {
        assertEquals(succeeded, ImageTaskPoller(repo(processing, succeeded), manager).pollUntilDone(7).getOrThrow())
        assertEquals("http://x/a.png", written.last().url)
        assertEquals("boom", ImageTaskPoller(repo(failed), manager).pollUntilDone(7).exceptionOrNull()?.message)
        assertEquals("[失败: boom]", written.last().prompt)
        // Only processing ever comes back here, so this poll can end only through its timeout.
        assertEquals("任务超时（30min）", ImageTaskPoller(repo(processing), manager).pollUntilDone(7).exceptionOrNull()?.message)
    }

    @Test
    fun videoPollerEndsOnSuccessFailureOrTimeout() = runTest {
        assertEquals(succeeded, VideoTaskPoller(repo(processing, succeeded), manager).pollUntilDone(7).getOrThrow())
        assertEquals("http://x/a.png", written.last().url)
        assertEquals("boom", VideoTaskPoller(repo(failed), manager).pollUntilDone(7).exceptionOrNull()?.message)
        assertEquals("[失败: boom]", written.last().prompt)
        assertEquals("视频生成超时（30min）", VideoTaskPoller(repo(processing), manager).pollUntilDone(7).exceptionOrNull()?.message)
    }
}
