/*
 * Supplies VoiceSelectViewModel objects as a Dagger Factory: each get asks the stored provider for
 * a TtsRepository and passes it to newInstance. Every call builds a new view model, while the
 * provider decides whether the repository is shared.
 */
package com.telsarel.ai.app.tts;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceSelectViewModel_Factory implements Factory<VoiceSelectViewModel> {
  private final Provider<TtsRepository> repositoryProvider;

  public VoiceSelectViewModel_Factory(Provider<TtsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VoiceSelectViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static VoiceSelectViewModel_Factory create(Provider<TtsRepository> repositoryProvider) {
    return new VoiceSelectViewModel_Factory(repositoryProvider);
  }

  public static VoiceSelectViewModel newInstance(TtsRepository repository) {
    return new VoiceSelectViewModel(repository);
  }
}
