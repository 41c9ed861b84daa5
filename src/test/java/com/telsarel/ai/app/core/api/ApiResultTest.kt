/*
 * Checks that dataOrThrow returns the data when code is 0 and otherwise throws ApiBizError
 * carrying the result's code and message.
 */
package com.telsarel.ai.app.core.api

import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class ApiResultTest {
    @Test
    fun dataOrThrowReturnsDataOnCodeZeroAndThrowsOtherwise() {
        assertEquals("ok", ApiResult(0, null, "ok").dataOrThrow())
        try {
            ApiResult<String>(4004, "未注册", null).dataOrThrow()
            fail("expected ApiBizError")
        } catch (e: ApiBizError) {
            assertEquals(4004, e.code)
            assertEquals("未注册", e.message)
        }
    }
}
