package com.telsarel.ai.app

import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The app's Application. Its Hilt base builds the singleton component and injects [workerFactory]
 * in onCreate, which then applies the saved theme; WorkManager takes its configuration from here
 * (the manifest removes the default initializer), so workers are created through Hilt.
 */
@HiltAndroidApp
class TelsarelAIApp : Hilt_TelsarelAIApp(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(
            EntryPointAccessors.fromApplication(this, SettingsStoreEntryPoint::class.java).settingsStore().themeMode
        )
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
