/*
 * Keeps the highest announcement version the user chose to stop seeing, in its own private
 * SharedPreferences file, and uses it to decide whether a version should still pop up. Because
 * dismiss only ever raises the stored value, shouldShow stays false for that version and every
 * lower one.
 */
package com.telsarel.ai.app.core.settings

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 公告弹窗的「已不再提示版本号」记录，持久化到 SharedPreferences。
 *
 * 用户勾选「此版本不再提示」后，本版本号被记录；之后只有版本号更大的公告才会再弹。
 */
@Singleton
class AnnouncementPrefs @Inject constructor(
    @ApplicationContext context: Context
) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** 用户最近一次选择「此版本不再提示」时记录的版本号；从未选过则返回 0。 */
    fun dismissedVersion(): Int = prefs.getInt(KEY_DISMISSED_VERSION, 0)

    /** 用户勾选「此版本不再提示」后调用；只会往大了记。 */
    fun dismiss(version: Int) {
        // Keeps the record from going down: dismissing 3 after 5 leaves 5 stored.
        if (version > dismissedVersion()) {
            prefs.edit().putInt(KEY_DISMISSED_VERSION, version).apply()
        }
    }

    /** 当前版本是否应该弹窗：本地记录的 dismiss 版本号严格小于 current 才弹。 */
    fun shouldShow(currentVersion: Int): Boolean = currentVersion > dismissedVersion()

    companion object {
        private const val PREFS_NAME = "home_announcement_prefs"
        private const val KEY_DISMISSED_VERSION = "dismissed_version"
    }
}
