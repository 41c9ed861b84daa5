/*
 * Builds RenderWorker objects that need both work-time arguments and injected services. The
 * constructor stores three providers, and each get call takes the Context and WorkerParameters
 * supplied at that moment, asks every provider for a value, and passes all five to newInstance.
 * create is a static shortcut to the constructor, and newInstance lets a caller that already holds
 * the dependencies build a worker directly.
 */
package com.telsarel.ai.app.render.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.telsarel.ai.app.render.core.RenderPipeline;
import com.telsarel.ai.app.render.service.RenderQueueManager;
import com.telsarel.ai.app.render.service.RenderStateStore;

import javax.inject.Provider;

public final class RenderWorker_Factory {
  private final Provider<RenderPipeline> pipelineProvider;

  private final Provider<RenderQueueManager> queueProvider;

  private final Provider<RenderStateStore> stateStoreProvider;

  public RenderWorker_Factory(Provider<RenderPipeline> pipelineProvider,
      Provider<RenderQueueManager> queueProvider, Provider<RenderStateStore> stateStoreProvider) {
    this.pipelineProvider = pipelineProvider;
    this.queueProvider = queueProvider;
    this.stateStoreProvider = stateStoreProvider;
  }

  public RenderWorker get(Context appContext, WorkerParameters params) {
    // The providers are asked on every call, so their scoping decides whether workers share a
    // pipeline, queue or state store.
    return newInstance(appContext, params, pipelineProvider.get(), queueProvider.get(), stateStoreProvider.get());
  }

  public static RenderWorker_Factory create(Provider<RenderPipeline> pipelineProvider,
      Provider<RenderQueueManager> queueProvider, Provider<RenderStateStore> stateStoreProvider) {
    return new RenderWorker_Factory(pipelineProvider, queueProvider, stateStoreProvider);
  }

  public static RenderWorker newInstance(Context appContext, WorkerParameters params,
      RenderPipeline pipeline, RenderQueueManager queue, RenderStateStore stateStore) {
    return new RenderWorker(appContext, params, pipeline, queue, stateStore);
  }
}
