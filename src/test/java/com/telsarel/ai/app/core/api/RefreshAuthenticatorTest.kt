/*
 * Tests how RefreshAuthenticator handles a 401: it refreshes the tokens through the public client,
 * retries the refused request with the new access token, and keeps or drops the login depending on
 * why a refresh fails. The first two tests point the telsarel.api.base property at a
 * MockWebServer. They then build the business client from ApiModule over a TokenStore preset with
 * old tokens, and afterwards put back a previously set base. The third runs against the StartApp
 * host and reaches the app's own token store and API client through Hilt entry points.
 */
package com.telsarel.ai.app.core.api

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.telsarel.ai.app.auth.AuthApi
import com.telsarel.ai.app.auth.LoginViewModel
import com.telsarel.ai.app.auth.ui.PhoneLoginActivity
import com.telsarel.ai.app.core.auth.EncryptedTokenStorage
import com.telsarel.ai.app.core.auth.TokenStore
import com.telsarel.ai.app.feature.dygrab.DygrabApiEntryPoint
import com.telsarel.ai.app.feature.dygrab.DygrabAuthEntryPoint
import com.telsarel.ai.stub.backend.KeystoreStandIn
import com.telsarel.ai.stub.host.StartApp
import dagger.hilt.EntryPoints
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RefreshAuthenticatorTest {
    @Test
    fun unauthorizedIsRetriedOnceWithRefreshedToken() {
        KeystoreStandIn.install()
        // The earlier base is saved so it can be put back after the server closes; it is restored
        // only when it was set before.
        val base = System.getProperty("telsarel.api.base")
        MockWebServer().use { server ->
            System.setProperty("telsarel.api.base", server.url("/").toString())
            // Responses go out in queue order: a 401 for the first call, then the refresh reply,
            // then success for the retried call.
            server.enqueue(MockResponse().setResponseCode(401))
            server.enqueue(MockResponse().setBody("""{"code":0,"data":{"access_token":"new-at","refresh_token":"new-rt","expires_in":60}}"""))
            server.enqueue(MockResponse().setBody("""{"code":0,"data":{}}"""))
            val tokens = oldTokens()
            val client = clientOf(tokens)

            val response = client.newCall(Request.Builder().url(server.url("auth/me")).build()).execute()

            assertEquals(200, response.code)
            // takeRequest yields requests in arrival order: the original call with the old token,
            // the refresh carrying the old refresh token as JSON, then the retry with the new
            // token.
            assertEquals("Bearer old-at", server.takeRequest().getHeader("Authorization"))
            val refresh = server.takeRequest()
            assertEquals("/auth/refresh", refresh.path)
            assertEquals("""{"refresh_token":"old-rt"}""", refresh.body.readUtf8())
            assertEquals("Bearer new-at", server.takeRequest().getHeader("Authorization"))
            assertEquals("new-at", tokens.accessToken)
            assertEquals("new-rt", tokens.refreshToken)

            // A refresh that meets a server error is given up, and the user stays logged in.
            server.enqueue(MockResponse().setResponseCode(401))
            // The refresh meets a 503, so the original 401 surfaces as ApiBizError and the tokens
            // stay, unlike the revoked-token case in the last test.
            server.enqueue(MockResponse().setResponseCode(503))
            val error = assertThrows(ApiBizError::class.java) { client.newCall(Request.Builder().url(server.url("auth/me")).build()).execute() }
            assertEquals(401, error.httpStatus)
            assertTrue(tokens.isLoggedIn())
        }
        if (base != null) System.setProperty("telsarel.api.base", base)
    }

    /**
     * Tokens are set through the store after construction, and the bus provider makes a new
     * AuthEventBus on each call.
     */
    private fun oldTokens() = TokenStore(EncryptedTokenStorage(ApplicationProvider.getApplicationContext()), { AuthEventBus() })
        .apply { accessToken = "old-at"; refreshToken = "old-rt" }

    /**
     * Builds the business client as ApiModule does, with the authenticator getting its refresh
     * client from providePublicOkHttpClient.
     */
    private fun clientOf(tokens: TokenStore) = ApiModule.provideBusinessOkHttpClient(
        AuthInterceptor(tokens),
        ErrorInterceptor(),
        RefreshAuthenticator(tokens) { ApiModule.providePublicOkHttpClient(ErrorInterceptor()) },
    )

    @Test
    fun twoRequestsMeetingAnExpiredTokenRefreshOnceAndBothSucceed() {
        KeystoreStandIn.install()
        val base = System.getProperty("telsarel.api.base")
        // Holds each first 401 until both requests have received one, so both carry the expired
        // token before any refresh; each wait is capped at 5 seconds.
        val bothRefused = CountDownLatch(2)
        // Counts refresh calls, and only the first gets new tokens; later ones get code 40102, as
        // a spent refresh token would.
        val refreshes = AtomicInteger()
        MockWebServer().use { server ->
            System.setProperty("telsarel.api.base", server.url("/").toString())
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = when {
                    // Like the backend, a refresh token is good for one refresh only.
                    request.path == "/auth/refresh" -> MockResponse().setBody(if (refreshes.incrementAndGet() == 1)
                        """{"code":0,"data":{"access_token":"new-at","refresh_token":"new-rt","expires_in":60}}"""
                    else """{"code":40102,"msg":"登录已失效, 请重新登录"}""")
                    // Any request bearing the new token succeeds, including the retry from either
                    // thread.
                    request.getHeader("Authorization") == "Bearer new-at" -> MockResponse().setBody("""{"code":0,"data":{}}""")
                    // Both requests meet the expired token before either refreshes.
                    else -> MockResponse().setResponseCode(401).also { bothRefused.countDown(); bothRefused.await(5, TimeUnit.SECONDS) }
                }
            }
            val tokens = oldTokens()
            val client = clientOf(tokens)
            val pool = Executors.newFixedThreadPool(2)

            // Two calls run at once on a two-thread pool, each returning its final status code.
            val codes = List(2) { pool.submit<Int> { client.newCall(Request.Builder().url(server.url("auth/me")).build()).execute().use { it.code } } }

            // Both succeed after a single refresh, so the second request must reuse the tokens the
            // first refresh stored instead of refreshing with the spent token.
            assertEquals(listOf(200, 200), codes.map { it.get() })
            assertEquals(1, refreshes.get())
            assertEquals("new-at", tokens.accessToken)
            pool.shutdown()
        }
        if (base != null) System.setProperty("telsarel.api.base", base)
    }

    @Test
    fun expiredTokenIsRefreshedByTheStandInAndAFailedRefreshLogsOut() {
        // Uses the hosted backend and the app's injected graph, so the refresh runs through the
        // app's real client wiring.
        StartApp.host()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        StartApp.backend.setPassword("13700000009", "pass12345")
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        // Logging in fills the app's token store, and the started activity marks the login as
        // finished.
        ViewModelProvider(login)[LoginViewModel::class.java].passwordLogin("13700000009", "pass12345")
        StartApp.waitUntil { shadowOf(app).nextStartedActivity != null }
        val tokens = EntryPoints.get(app, DygrabAuthEntryPoint::class.java).tokenStore()
        val api = EntryPoints.get(app, DygrabApiEntryPoint::class.java).apiClient().create<AuthApi>()
        // Prefixing the valid token gives one the backend does not accept, so me() has to go
        // through a refresh.
        val expired = "expired-" + tokens.accessToken
        tokens.accessToken = expired

        assertEquals("13700000009", runBlocking { api.me() }.dataOrThrow().account.phone)
        assertNotEquals(expired, tokens.accessToken)

        tokens.accessToken = expired
        // With a refresh token the backend rejects, the refresh fails, the 401 surfaces and,
        // unlike the 503 case, the store is logged out.
        tokens.refreshToken = "revoked"
        try {
            runBlocking { api.me() }
            fail("expected 401")
        } catch (e: ApiBizError) {
            assertEquals(401, e.httpStatus)
        }
        assertFalse(tokens.isLoggedIn())
    }
}
