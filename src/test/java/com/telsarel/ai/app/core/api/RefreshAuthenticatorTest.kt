package com.telsarel.ai.app.core.api

import androidx.test.core.app.ApplicationProvider
import com.telsarel.ai.app.core.auth.EncryptedTokenStorage
import com.telsarel.ai.app.core.auth.TokenStore
import com.telsarel.ai.stub.backend.KeystoreStandIn
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RefreshAuthenticatorTest {
    @Test
    fun unauthorizedIsRetriedOnceWithRefreshedToken() {
        KeystoreStandIn.install()
        MockWebServer().use { server ->
            System.setProperty("telsarel.api.base", server.url("/").toString())
            server.enqueue(MockResponse().setResponseCode(401))
            server.enqueue(MockResponse().setBody("""{"code":0,"data":{"access_token":"new-at","refresh_token":"new-rt","expires_in":60}}"""))
            server.enqueue(MockResponse().setBody("""{"code":0,"data":{}}"""))
            val tokens = TokenStore(EncryptedTokenStorage(ApplicationProvider.getApplicationContext()), { AuthEventBus() })
            tokens.accessToken = "old-at"
            tokens.refreshToken = "old-rt"
            val client = ApiModule.provideBusinessOkHttpClient(
                AuthInterceptor(tokens),
                ErrorInterceptor(),
                RefreshAuthenticator(tokens) { ApiModule.providePublicOkHttpClient(ErrorInterceptor()) },
            )

            val response = client.newCall(Request.Builder().url(server.url("auth/me")).build()).execute()

            assertEquals(200, response.code)
            assertEquals("Bearer old-at", server.takeRequest().getHeader("Authorization"))
            val refresh = server.takeRequest()
            assertEquals("/auth/refresh", refresh.path)
            assertEquals("""{"refresh_token":"old-rt"}""", refresh.body.readUtf8())
            assertEquals("Bearer new-at", server.takeRequest().getHeader("Authorization"))
            assertEquals("new-at", tokens.accessToken)
            assertEquals("new-rt", tokens.refreshToken)
        }
    }
}
