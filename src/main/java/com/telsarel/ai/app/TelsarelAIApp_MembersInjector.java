/*
 * Fills the application's worker-factory and render-state-store fields, calling each provider once
 * per injection.
 */
package com.telsarel.ai.app;

import androidx.hilt.work.HiltWorkerFactory;

import com.telsarel.ai.app.render.service.RenderStateStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TelsarelAIApp_MembersInjector implements MembersInjector<TelsarelAIApp> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<RenderStateStore> stateStoreProvider;

  public TelsarelAIApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<RenderStateStore> stateStoreProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.stateStoreProvider = stateStoreProvider;
  }

  /**
   * Static factory taking the same two providers as the constructor.
   */
  public static MembersInjector<TelsarelAIApp> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<RenderStateStore> stateStoreProvider) {
    return new TelsarelAIApp_MembersInjector(workerFactoryProvider, stateStoreProvider);
  }

  @Override
  public void injectMembers(TelsarelAIApp instance) {
    // The worker factory is assigned before the state store, and each provider's get() runs on
    // every injectMembers call.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectStateStore(instance, stateStoreProvider.get());
  }

  /**
   * These static setters let a component assign a value it already holds; the target fields must
   * be visible to this package.
   */
  public static void injectWorkerFactory(TelsarelAIApp instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectStateStore(TelsarelAIApp instance, RenderStateStore stateStore) {
    instance.stateStore = stateStore;
  }
}
