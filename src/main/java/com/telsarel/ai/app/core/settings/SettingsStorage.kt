/*
 * Declares typed get and put pairs for string, int and boolean settings, plus removal of several
 * keys at once.
 */
package com.telsarel.ai.app.core.settings

/**
 * 设置项键值存储，实现见 [PreferencesSettingsStorage]、[InMemorySettingsStorage]。
 */
interface SettingsStorage {
    /**
     * Only the string type allows a null value and a null default.
     */
    fun getString(key: String, defaultValue: String?): String?
    fun putString(key: String, value: String?)
    fun getInt(key: String, defaultValue: Int): Int
    fun putInt(key: String, value: Int)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun remove(vararg keys: String)
}
