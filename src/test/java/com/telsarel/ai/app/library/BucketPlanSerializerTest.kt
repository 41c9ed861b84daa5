/*
 * Checks that BucketPlanSerializer round-trips a plan with its bucket and clip order intact, empty
 * bucket included. Also checks that a plan with a non-list element decodes to an empty list
 * instead of keeping the part that did parse.
 */
package com.telsarel.ai.app.library

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BucketPlanSerializerTest {

    @Test
    fun encodeThenDecodeKeepsBucketAndClipOrder() {
        val plan = listOf(listOf("b", "a"), emptyList(), listOf("c"))
        assertEquals(plan, BucketPlanSerializer.decode(BucketPlanSerializer.encode(plan)))
    }

    @Test
    fun malformedPlanDecodesToEmptyNotPartial() {
        assertEquals(emptyList<List<String>>(), BucketPlanSerializer.decode("[[\"a\"], \"x\"]"))
    }
}
