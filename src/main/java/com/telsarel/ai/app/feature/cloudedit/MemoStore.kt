/*
 * Persists an on/off flag and a set of selected option keys in a private preferences file, each
 * with its own getter and setter. clear removes only the key set and leaves the flag as it was.
 */
package com.telsarel.ai.app.feature.cloudedit

import android.content.Context

/**
 * 备忘录选项的持久化存储，使用 SharedPreferences 存储 ProcessOption key 集合。
 */
object MemoStore {
    private const val PREFS_NAME = "cloud_edit_memo"
    private const val KEY_ENABLED = "enabled"
    private const val KEY_SELECTED = "selected_keys"

    fun isEnabled(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(KEY_ENABLED, false)
    }

    fun setEnabled(context: Context, enabled: Boolean) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    /**
     * apply writes to disk asynchronously, but a later load in the same process already sees the
     * new set.
     */
    fun save(context: Context, keys: Set<String>) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putStringSet(KEY_SELECTED, keys).apply()
    }

    fun load(context: Context): Set<String> {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing entry yields an empty set, and the elvis operator covers the platform's
        // nullable return.
        return prefs.getStringSet(KEY_SELECTED, emptySet()) ?: emptySet()
    }

    fun clear(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().remove(KEY_SELECTED).apply()
    }
}
