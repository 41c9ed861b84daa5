/*
 * Checks that TokenStore reports logged in exactly while an access token is stored and that logout
 * clears that state. The store is built over EncryptedTokenStorage after
 * KeystoreStandIn.install(), with a provider that makes a new AuthEventBus on each call.
 */
package com.telsarel.ai.app.core.auth

import androidx.test.core.app.ApplicationProvider
import com.telsarel.ai.app.core.api.AuthEventBus
import com.telsarel.ai.stub.backend.KeystoreStandIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenStoreTest {
    @Test
    fun loggedInWhileAccessTokenStoredUntilLogout() {
        KeystoreStandIn.install()
        val store = TokenStore(EncryptedTokenStorage(ApplicationProvider.getApplicationContext()), { AuthEventBus() })
        assertFalse(store.isLoggedIn())
        store.accessToken = "at"
        assertTrue(store.isLoggedIn())
        store.logout()
        assertFalse(store.isLoggedIn())
    }
}
