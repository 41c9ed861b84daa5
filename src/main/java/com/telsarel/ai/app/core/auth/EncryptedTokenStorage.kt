/*
 * Opens the encrypted preferences file that TokenStore reads and writes.
 */
package com.telsarel.ai.app.core.auth

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * [TokenStore] 背后的加密存储（EncryptedSharedPreferences，主密钥在 Android Keystore）。
 */
@Singleton
class EncryptedTokenStorage @Inject constructor(
    @ApplicationContext context: Context,
) {
    /**
     * Created eagerly in the constructor. Key names are encrypted with deterministic AES-SIV so
     * the same key always finds its entry, and values with AES-GCM under a Keystore master key.
     */
    val prefs: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        FILE_NAME,
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    companion object {
        // Renaming the file leaves the stored tokens behind, so isLoggedIn reports false until the
        // next sign-in.
        private const val FILE_NAME = "telsarel_tokens"
    }
}
