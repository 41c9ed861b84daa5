/*
 * Checks how BatchRenderLauncher routes a failed quota consume call to its two failure callbacks.
 * A QuotaApi whose every call throws the given ApiBizError is wrapped in a real QuotaRepository.
 * The batch is started on an Unconfined scope, so the launched work begins on the calling thread
 * at once, and result is read right after startBatch.
 */
package com.telsarel.ai.app.quota

import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.library.data.LibraryEntity
import com.telsarel.ai.app.quota.data.ConsumeReq
import com.telsarel.ai.app.quota.data.RedeemReq
import com.telsarel.ai.app.quota.data.RefundReq
import com.telsarel.ai.app.render.config.RenderConfig
import com.telsarel.ai.app.render.service.RenderQueueManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BatchRenderLauncherTest {
    /** Which callback a batch gets when the quota consume call fails with [error]. */
    private fun outcome(error: ApiBizError): String {
        val api = object : QuotaApi {
            override suspend fun getQuotaBalance() = throw error
            override suspend fun redeem(req: RedeemReq) = throw error
            override suspend fun consume(req: ConsumeReq) = throw error
            override suspend fun refund(req: RefundReq) = throw error
        }
        // Stays none if neither callback runs.
        var result = "none"
        BatchRenderLauncher(RuntimeEnvironment.getApplication(), QuotaRepository(api), RenderQueueManager())
            .startBatch(
                LibraryEntity(name = "lib"), emptyList(), 2, RenderConfig(), "/tmp",
                CoroutineScope(Dispatchers.Unconfined),
                onInsufficient = { result = "insufficient" },
                onFailure = { result = "failure" },
            )
        return result
    }

    @Test
    fun quotaShortageGoesToOnInsufficientAndOtherErrorsToOnFailure() {
        // A shortage is recognised from code 7005, or from either of two message texts under code
        // 400.
        assertEquals("insufficient", outcome(ApiBizError(7005, "quota")))
        assertEquals("insufficient", outcome(ApiBizError(400, "渲染额度余额不足")))
        assertEquals("insufficient", outcome(ApiBizError(400, "INSUFFICIENT_RENDER_QUOTA")))
        // A 500 with another message counts as a plain failure.
        assertEquals("failure", outcome(ApiBizError(500, "服务器错误")))
    }
}
