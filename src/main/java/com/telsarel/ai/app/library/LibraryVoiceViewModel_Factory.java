/*
 * Builds LibraryVoiceViewModel instances from six dependencies: a SavedStateHandle, the TTS, BGM,
 * AIGC and AIGC-model repositories, and the insufficient-credits handler. The constructor and
 * create() only store providers, so nothing is resolved until get() runs. get() resolves every
 * provider once, in constructor order, and passes the values to newInstance, which calls the view
 * model constructor. No instance is cached, so each call builds a new view model.
 */
package com.telsarel.ai.app.library;

import androidx.lifecycle.SavedStateHandle;

import com.telsarel.ai.app.aigc.AigcModelRepository;
import com.telsarel.ai.app.aigc.AigcRepository;
import com.telsarel.ai.app.core.credits.InsufficientCreditsHandler;
import com.telsarel.ai.app.tts.TtsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryVoiceViewModel_Factory implements Factory<LibraryVoiceViewModel> {
  /**
   * Held as a provider rather than a value, so each get() reads the handle current at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TtsRepository> ttsRepositoryProvider;

  private final Provider<BgmRepository> bgmRepositoryProvider;

  private final Provider<AigcRepository> aigcRepositoryProvider;

  private final Provider<AigcModelRepository> aigcModelRepositoryProvider;

  /**
   * Last constructor argument; keep it last in get(), create() and newInstance when adding
   * dependencies.
   */
  private final Provider<InsufficientCreditsHandler> insufficientCreditsHandlerProvider;

  public LibraryVoiceViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TtsRepository> ttsRepositoryProvider,
      Provider<BgmRepository> bgmRepositoryProvider,
      Provider<AigcRepository> aigcRepositoryProvider,
      Provider<AigcModelRepository> aigcModelRepositoryProvider,
      Provider<InsufficientCreditsHandler> insufficientCreditsHandlerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ttsRepositoryProvider = ttsRepositoryProvider;
    this.bgmRepositoryProvider = bgmRepositoryProvider;
    this.aigcRepositoryProvider = aigcRepositoryProvider;
    this.aigcModelRepositoryProvider = aigcModelRepositoryProvider;
    this.insufficientCreditsHandlerProvider = insufficientCreditsHandlerProvider;
  }

  @Override
  public LibraryVoiceViewModel get() {
    // Argument order here must match newInstance; every parameter type differs, so a mismatch
    // fails to compile rather than silently swapping values.
    return newInstance(savedStateHandleProvider.get(), ttsRepositoryProvider.get(), bgmRepositoryProvider.get(), aigcRepositoryProvider.get(), aigcModelRepositoryProvider.get(), insufficientCreditsHandlerProvider.get());
  }

  public static LibraryVoiceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TtsRepository> ttsRepositoryProvider,
      Provider<BgmRepository> bgmRepositoryProvider,
      Provider<AigcRepository> aigcRepositoryProvider,
      Provider<AigcModelRepository> aigcModelRepositoryProvider,
      Provider<InsufficientCreditsHandler> insufficientCreditsHandlerProvider) {
    return new LibraryVoiceViewModel_Factory(savedStateHandleProvider, ttsRepositoryProvider, bgmRepositoryProvider, aigcRepositoryProvider, aigcModelRepositoryProvider, insufficientCreditsHandlerProvider);
  }

  /**
   * Static so a caller already holding all six dependencies can build the view model without
   * providers.
   */
  public static LibraryVoiceViewModel newInstance(SavedStateHandle savedStateHandle,
      TtsRepository ttsRepository, BgmRepository bgmRepository, AigcRepository aigcRepository,
      AigcModelRepository aigcModelRepository,
      InsufficientCreditsHandler insufficientCreditsHandler) {
    return new LibraryVoiceViewModel(savedStateHandle, ttsRepository, bgmRepository, aigcRepository, aigcModelRepository, insufficientCreditsHandler);
  }
}
