/*
 * Makes Hilt inject PreferencesSettingsStorage wherever SettingsStorage is requested, as one
 * app-wide instance.
 */
package com.telsarel.ai.app.core.settings

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class SettingsModule {

    @Binds
    @Singleton
    abstract fun bindSettingsStorage(impl: PreferencesSettingsStorage): SettingsStorage
}
