package com.telsarel.ai.app.render.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Implements RenderWorker_AssistedFactory on top of RenderWorker_Factory. The one instance is
 * shared, and each create call builds a new worker with fresh dependencies from the factory's
 * providers.
 */
public final class RenderWorker_AssistedFactory_Impl implements RenderWorker_AssistedFactory {
  private final RenderWorker_Factory delegateFactory;

  RenderWorker_AssistedFactory_Impl(RenderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RenderWorker create(Context arg0, WorkerParameters arg1) {
    return delegateFactory.get(arg0, arg1);
  }

  public static Provider<RenderWorker_AssistedFactory> create(
      RenderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RenderWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RenderWorker_AssistedFactory> createFactoryProvider(
      RenderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RenderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
