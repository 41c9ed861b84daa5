/*
 * Checks that ErrorInterceptor turns an HTTP 402 response with a JSON error body into a thrown
 * ApiBizError that keeps both the HTTP status and the body's code.
 */
package com.telsarel.ai.app.core.api

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class ErrorInterceptorTest {
    @Test
    fun httpErrorBecomesApiBizErrorWithStatus() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(402).setBody("""{"code":40201,"msg":"积分不足"}"""))
            val client = OkHttpClient.Builder().addInterceptor(ErrorInterceptor()).build()
            try {
                // The call must throw rather than return a response, and status 402 with code
                // 40201 must count as insufficient credits.
                client.newCall(Request.Builder().url(server.url("ai/text-to-text")).build()).execute()
                fail("expected ApiBizError")
            } catch (e: ApiBizError) {
                assertEquals(402, e.httpStatus)
                assertEquals(40201, e.code)
                assertTrue(e.isInsufficientCredits)
            }
        }
    }
}
