/*
 * Backs SettingsStorage with one private SharedPreferences file and passes reads and writes
 * straight through. Every write uses apply, which updates memory at once and writes to disk
 * asynchronously.
 */
package com.telsarel.ai.app.core.settings

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt creates a single app-wide instance, and SettingsModule binds it as the SettingsStorage.
 */
@Singleton
class PreferencesSettingsStorage @Inject constructor(
    @ApplicationContext context: Context
) : SettingsStorage {

    private val prefs: SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    override fun getString(key: String, defaultValue: String?): String? =
        prefs.getString(key, defaultValue)

    override fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    override fun getInt(key: String, defaultValue: Int): Int =
        prefs.getInt(key, defaultValue)

    override fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        prefs.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * Collects every removal in one editor, so all the keys are dropped together in a single apply
     * instead of one write per key.
     */
    override fun remove(vararg keys: String) {
        val editor = prefs.edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
    }

    companion object {
        private const val FILE_NAME = "telsarel_settings"
    }
}
