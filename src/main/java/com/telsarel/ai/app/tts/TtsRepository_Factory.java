/*
 * Supplies TtsRepository objects as a Dagger Factory: each get asks the stored TtsApi provider for
 * a value and passes it to newInstance, which calls the constructor.
 */
package com.telsarel.ai.app.tts;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TtsRepository_Factory implements Factory<TtsRepository> {
  private final Provider<TtsApi> apiProvider;

  public TtsRepository_Factory(Provider<TtsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TtsRepository get() {
    return newInstance(apiProvider.get());
  }

  public static TtsRepository_Factory create(Provider<TtsApi> apiProvider) {
    return new TtsRepository_Factory(apiProvider);
  }

  public static TtsRepository newInstance(TtsApi api) {
    return new TtsRepository(api);
  }
}
