/*
 * Checks that LocalLimitChecker's duration limit is inclusive: with a 60-second maximum, a
 * 60-second clip passes and a 61-second clip fails.
 */
package com.telsarel.ai.app.library.logic

import com.telsarel.ai.app.library.data.LibraryEntity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LocalLimitCheckerTest {

    @Test
    fun durationAtTheLimitPassesAndOneSecondOverFails() {
        val library = LibraryEntity(name = "lib", localMaxDurationSec = 60)
        assertTrue(LocalLimitChecker.isWithinLimit(library, 60L))
        assertFalse(LocalLimitChecker.isWithinLimit(library, 61L))
    }
}
