/*
 * Checks that AigcModelRepository keeps only the models whose isPricingReady flag is set, takes
 * the first of those as the default, and fetches again only when forced. Each repository sits on a
 * fake whose lambda answers with a code-0 ApiResult that wraps a ModelsListResp keyed by category.
 */
package com.telsarel.ai.app.aigc

import com.telsarel.ai.app.core.api.ApiResult
import com.telsarel.ai.app.fake
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Under Robolectric: runTest looks up android.os.Build, which only the sandbox can load. */
@RunWith(RobolectricTestRunner::class)
class AigcModelRepositoryTest {
    /**
     * Every call answers with the same list under "text_to_image", so a test sees exactly the
     * models it passed, in the order given.
     */
    private fun repo(vararg models: AigcModel) = AigcModelRepository(
        fake { _, _ -> ApiResult(0, null, ModelsListResp(mapOf("text_to_image" to models.toList()))) },
    )

    @Test
    fun availableModelsAreOnlyThosePricingReady() = runTest {
        // Of models 1, 2 and 3, only 2 is pricing ready, so the expected id list is [2].
        val r = repo(AigcModel(1), AigcModel(2, isPricingReady = true), AigcModel(3))
        assertEquals(listOf(2), r.listAvailableModels("text_to_image").map { it.id })
    }

    @Test
    fun defaultModelIsFirstPricingReadyOneOrNull() = runTest {
        val r = repo(AigcModel(1), AigcModel(4, isPricingReady = true), AigcModel(5, isPricingReady = true))
        assertEquals(4, r.pickDefaultModelId("text_to_image"))
        assertNull(repo(AigcModel(1)).pickDefaultModelId("text_to_image"))
    }

    @Test
    fun aForcedRefreshFetchesTheModelsAgain() = runTest {
        var calls = 0
        // calls counts fetches: the second plain call is answered without one and the forced call
        // makes another, so the total is 2.
        val r = AigcModelRepository(fake { _, _ -> calls++; ApiResult(0, null, ModelsListResp()) })
        r.listAvailableModels("text_to_image")
        r.listAvailableModels("text_to_image")
        r.listAvailableModels("text_to_image", forceRefresh = true)
        assertEquals(2, calls)
    }
}
