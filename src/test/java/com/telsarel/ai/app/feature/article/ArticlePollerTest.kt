package com.telsarel.ai.app.feature.article

import com.telsarel.ai.app.core.api.ApiResult
import com.telsarel.ai.app.fake
import com.telsarel.ai.app.feature.article.data.ArticleApi
import com.telsarel.ai.app.feature.article.data.ArticleFull
import com.telsarel.ai.app.unused
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Under Robolectric: runTest looks up android.os.Build, which only the sandbox can load. */
@RunWith(RobolectricTestRunner::class)
class ArticlePollerTest {
    /** Answers each poll with the next status code; the last one repeats. */
    private fun poller(vararg codes: Int): ArticlePoller {
        var n = 0
        val api = fake<ArticleApi> { _, _ ->
            ApiResult(0, null, ArticleFull(9, status = codes[minOf(n++, codes.lastIndex)], errorMsg = "bad link"))
        }
        return ArticlePoller(ArticleRepository(RuntimeEnvironment.getApplication(), api, unused()))
    }

    @Test
    fun reportsEachStatusUntilDoneOrFailedElseTimesOut() = runTest {
        val seen = mutableListOf<Int>()
        assertEquals(4, poller(0, 2, 4).pollUntilDone(9) { seen += it.code }.status)
        assertEquals(listOf(0, 2, 4), seen)
        // A failed task is returned with its message, for the failure card.
        assertEquals("bad link", poller(1, 5).pollUntilDone(9).errorMsg)
        try {
            poller(3).pollUntilDone(9)
            fail("expected BizError")
        } catch (e: ArticleException.BizError) {
            assertEquals("分析超过 180 秒仍在进行中, 请稍后到任务列表查看", e.message)
        }
    }
}
