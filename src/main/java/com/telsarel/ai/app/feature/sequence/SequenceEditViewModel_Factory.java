/*
 * Builds SequenceEditViewModel instances for Dagger. create only wraps the providers, and nothing
 * is resolved until get runs. get then draws an application Context and a BgmRepository from the
 * stored providers and passes them to newInstance, which calls the constructor.
 */
package com.telsarel.ai.app.feature.sequence;

import android.content.Context;

import com.telsarel.ai.app.library.BgmRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SequenceEditViewModel_Factory implements Factory<SequenceEditViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<BgmRepository> bgmRepositoryProvider;

  public SequenceEditViewModel_Factory(Provider<Context> appContextProvider,
      Provider<BgmRepository> bgmRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.bgmRepositoryProvider = bgmRepositoryProvider;
  }

  @Override
  public SequenceEditViewModel get() {
    // Both providers are read on each call, so every get yields a new view model, built with the
    // Context first and the BgmRepository second.
    return newInstance(appContextProvider.get(), bgmRepositoryProvider.get());
  }

  public static SequenceEditViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<BgmRepository> bgmRepositoryProvider) {
    return new SequenceEditViewModel_Factory(appContextProvider, bgmRepositoryProvider);
  }

  public static SequenceEditViewModel newInstance(Context appContext,
      BgmRepository bgmRepository) {
    return new SequenceEditViewModel(appContext, bgmRepository);
  }
}
