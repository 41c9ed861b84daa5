/*
 * Holds the live module's login session (token, user id, nickname, avatar) in an
 * EncryptedSharedPreferences file. Hilt creates it once from the application context. Each
 * property reads or writes one key, saveLogin writes all four in one edit, and clear empties the
 * file. Writes use apply, which updates the in-memory values at once and writes to disk in the
 * background.
 */
package com.telsarel.ai.app.feature.live

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LiveTokenStore @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val prefs: SharedPreferences

    init {
        // The master key is kept in the Android Keystore; pref keys are encrypted with
        // deterministic AES256-SIV so lookups by name still work, and values use AES256-GCM.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        prefs = EncryptedSharedPreferences.create(
            context,
            FILE_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    /**
     * Setting null stores null for the key, which SharedPreferences treats as removing it.
     */
    var token: String?
        get() = prefs.getString(KEY_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_TOKEN, value).apply()

    /**
     * getLong returns 0 when nothing is stored, so callers can't tell an unset id from a stored 0.
     */
    var userId: Long
        get() = prefs.getLong(KEY_USER_ID, 0L)
        set(value) = prefs.edit().putLong(KEY_USER_ID, value).apply()

    var nickname: String?
        get() = prefs.getString(KEY_NICKNAME, null)
        set(value) = prefs.edit().putString(KEY_NICKNAME, value).apply()

    var avatarUrl: String?
        get() = prefs.getString(KEY_AVATAR, null)
        set(value) = prefs.edit().putString(KEY_AVATAR, value).apply()

    /**
     * One editor applies all four values together, so a reader never sees a new token paired with
     * an old user id.
     */
    fun saveLogin(token: String, userId: Long, nickname: String?, avatarUrl: String?) {
        prefs.edit()
            .putString(KEY_TOKEN, token)
            .putLong(KEY_USER_ID, userId)
            .putString(KEY_NICKNAME, nickname)
            .putString(KEY_AVATAR, avatarUrl)
            .apply()
    }

    fun clear() {
        // This removes every entry in the file, not only the four keys declared below.
        prefs.edit().clear().apply()
    }

    companion object {
        /**
         * Renaming the file or any key leaves the stored sessions unread, so existing users would
         * appear logged out.
         */
        private const val FILE_NAME = "telsarel_live_tokens"
        private const val KEY_TOKEN = "live_token"
        private const val KEY_USER_ID = "live_user_id"
        private const val KEY_NICKNAME = "live_nickname"
        private const val KEY_AVATAR = "live_avatar"
    }
}
