package com.telsarel.ai.app.render.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * The factory that HiltWorkerFactory finds under RenderWorker's class name. WorkManager supplies
 * the Context and WorkerParameters; the component supplies the other constructor arguments.
 */
@AssistedFactory
public interface RenderWorker_AssistedFactory extends WorkerAssistedFactory<RenderWorker> {
}
