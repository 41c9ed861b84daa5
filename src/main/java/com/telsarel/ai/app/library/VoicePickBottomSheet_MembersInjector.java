/*
 * Field-injects a VoicePickBottomSheet with a TtsRepository for Dagger. create wraps the provider
 * in an injector, injectMembers obtains a repository from it, and injectTtsRepository stores that
 * repository in the sheet's ttsRepository field.
 */
package com.telsarel.ai.app.library;

import com.telsarel.ai.app.tts.TtsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoicePickBottomSheet_MembersInjector implements MembersInjector<VoicePickBottomSheet> {
  private final Provider<TtsRepository> ttsRepositoryProvider;

  public VoicePickBottomSheet_MembersInjector(Provider<TtsRepository> ttsRepositoryProvider) {
    this.ttsRepositoryProvider = ttsRepositoryProvider;
  }

  public static MembersInjector<VoicePickBottomSheet> create(
      Provider<TtsRepository> ttsRepositoryProvider) {
    return new VoicePickBottomSheet_MembersInjector(ttsRepositoryProvider);
  }

  @Override
  public void injectMembers(VoicePickBottomSheet instance) {
    // A fresh get() happens per injection call, so a sheet recreated and injected again asks the
    // provider again.
    injectTtsRepository(instance, ttsRepositoryProvider.get());
  }

  public static void injectTtsRepository(VoicePickBottomSheet instance,
      TtsRepository ttsRepository) {
    // This is a plain field write with no null check, so the sheet sees whatever the provider
    // returned.
    instance.ttsRepository = ttsRepository;
  }
}
