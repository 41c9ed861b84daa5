package com.telsarel.ai.app;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TelsarelAIApp_MembersInjector implements MembersInjector<TelsarelAIApp> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public TelsarelAIApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<TelsarelAIApp> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new TelsarelAIApp_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(TelsarelAIApp instance) {
    // Asks the provider on every injection; the binding's scope decides whether the factory is
    // shared.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(TelsarelAIApp instance,
      HiltWorkerFactory workerFactory) {
    // Assigned directly, so workerFactory must stay non-private.
    instance.workerFactory = workerFactory;
  }
}
