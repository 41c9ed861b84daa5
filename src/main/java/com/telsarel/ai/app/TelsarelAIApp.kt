package com.telsarel.ai.app

import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.telsarel.ai.app.render.core.RenderTask
import com.telsarel.ai.app.render.service.RenderStateStore
import com.telsarel.ai.app.render.work.RenderWorker
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The app's Application. Its Hilt base builds the singleton component and injects [workerFactory]
 * and [stateStore] in onCreate, which then applies the saved theme and resumes, through
 * [RenderWorker], each saved render that neither failed, finished nor was cancelled; WorkManager takes its
 * configuration from here (the manifest removes the default initializer), so workers are created
 * through Hilt.
 */
@HiltAndroidApp
class TelsarelAIApp : Hilt_TelsarelAIApp(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var stateStore: RenderStateStore

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(
            EntryPointAccessors.fromApplication(this, SettingsStoreEntryPoint::class.java).settingsStore().themeMode
        )
        stateStore.list().filter { it.status !in setOf(RenderTask.Status.FAILED, RenderTask.Status.FINALIZED, RenderTask.Status.CANCELLED) }
            .forEach {
                // Unique per task: WorkManager itself also reschedules a resume that a crash cut off.
                WorkManager.getInstance(this).enqueueUniqueWork("render_${it.taskId}", ExistingWorkPolicy.KEEP, RenderWorker.buildRequest(it.taskId))
            }
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
