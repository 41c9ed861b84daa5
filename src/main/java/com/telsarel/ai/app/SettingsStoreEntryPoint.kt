/*
 * Lets code that is not injected by Hilt fetch SettingsStore from the application-level
 * SingletonComponent.
 */
package com.telsarel.ai.app

import com.telsarel.ai.app.core.settings.SettingsStore
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Hilt entry point，用于在非注入场景获取 SettingsStore */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SettingsStoreEntryPoint {
    fun settingsStore(): SettingsStore
}
