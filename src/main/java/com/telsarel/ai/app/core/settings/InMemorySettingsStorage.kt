/*
 * Keeps settings in a process-local map that is lost when the process ends. Each getter casts the
 * stored value and returns the default when the key is missing, holds null, or holds a value of
 * another type.
 */
package com.telsarel.ai.app.core.settings

/**
 * SettingsStorage 内存实现：数据只保存在进程内 HashMap 中，不做持久化。
 */
class InMemorySettingsStorage : SettingsStorage {

    private val map = HashMap<String, Any?>()

    override fun getString(key: String, defaultValue: String?): String? = map[key] as? String ?: defaultValue

    override fun putString(key: String, value: String?) {
        map[key] = value
    }

    override fun getInt(key: String, defaultValue: Int): Int = map[key] as? Int ?: defaultValue

    override fun putInt(key: String, value: Int) {
        map[key] = value
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = map[key] as? Boolean ?: defaultValue

    override fun putBoolean(key: String, value: Boolean) {
        map[key] = value
    }

    override fun remove(vararg keys: String) {
        keys.forEach { map.remove(it) }
    }
}
