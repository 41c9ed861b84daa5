/*
 * Exposes typed app settings as properties that read and write the injected SettingsStorage on
 * every access, with no cached copy. Each getter supplies its own default when the key is absent.
 * clearNonEssential removes every key except the theme mode, so those settings fall back to their
 * defaults on the next read.
 */
package com.telsarel.ai.app.core.settings

import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsStore @Inject constructor(
    private val storage: SettingsStorage
) {

    var themeMode: Int
        get() = storage.getInt(KEY_THEME_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        set(value) {
            storage.putInt(KEY_THEME_MODE, value)
            AppCompatDelegate.setDefaultNightMode(value)
        }

    var renderNotificationEnabled: Boolean
        get() = storage.getBoolean(KEY_RENDER_NOTIFICATION, true)
        set(value) = storage.putBoolean(KEY_RENDER_NOTIFICATION, value)

    var uploadNotificationEnabled: Boolean
        get() = storage.getBoolean(KEY_UPLOAD_NOTIFICATION, true)
        set(value) = storage.putBoolean(KEY_UPLOAD_NOTIFICATION, value)

    var defaultDurationSec: Int
        get() = storage.getInt(KEY_DEFAULT_DURATION, 30)
        set(value) = storage.putInt(KEY_DEFAULT_DURATION, value)

    var defaultFps: Int
        get() = storage.getInt(KEY_DEFAULT_FPS, 30)
        set(value) = storage.putInt(KEY_DEFAULT_FPS, value)

    var defaultBitrate: String
        get() = storage.getString(KEY_DEFAULT_BITRATE, "4M") ?: "4M"
        set(value) = storage.putString(KEY_DEFAULT_BITRATE, value)

    /**
     * 清空渲染默认参数与通知开关，保留主题设置。
     */
    fun clearNonEssential() {
        storage.remove(
            KEY_RENDER_NOTIFICATION,
            KEY_UPLOAD_NOTIFICATION,
            KEY_DEFAULT_DURATION,
            KEY_DEFAULT_FPS,
            KEY_DEFAULT_BITRATE
        )
    }

    companion object {
        private const val FILE_NAME = "telsarel_settings"
        private const val KEY_THEME_MODE = "theme_mode"
        private const val KEY_RENDER_NOTIFICATION = "render_notification"
        private const val KEY_UPLOAD_NOTIFICATION = "upload_notification"
        private const val KEY_DEFAULT_DURATION = "default_duration_sec"
        private const val KEY_DEFAULT_FPS = "default_fps"
        private const val KEY_DEFAULT_BITRATE = "default_bitrate"
    }
}
