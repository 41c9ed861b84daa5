package com.telsarel.ai.app.core.upload;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * The factory that HiltWorkerFactory finds under BgmUploadWorker's class name. WorkManager supplies
 * the Context and WorkerParameters; the component supplies the other constructor arguments.
 */
@AssistedFactory
public interface BgmUploadWorker_AssistedFactory extends WorkerAssistedFactory<BgmUploadWorker> {
}
