/*
 * Creates LibraryDetailViewModel instances from four providers: a SavedStateHandle, the library
 * repository, the render progress bus and the BGM repository. The constructor and create() only
 * store the providers. get() resolves all four in constructor order and passes them to
 * newInstance. No instance is kept, so each get() yields a new view model.
 */
package com.telsarel.ai.app.library;

import androidx.lifecycle.SavedStateHandle;

import com.telsarel.ai.app.render.service.RenderProgressBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryDetailViewModel_Factory implements Factory<LibraryDetailViewModel> {
  /**
   * Read on every get(), so each new view model receives whatever handle this provider returns at
   * that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LibraryRepository> repositoryProvider;

  private final Provider<RenderProgressBus> progressBusProvider;

  private final Provider<BgmRepository> bgmRepositoryProvider;

  public LibraryDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LibraryRepository> repositoryProvider,
      Provider<RenderProgressBus> progressBusProvider,
      Provider<BgmRepository> bgmRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.progressBusProvider = progressBusProvider;
    this.bgmRepositoryProvider = bgmRepositoryProvider;
  }

  @Override
  public LibraryDetailViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), progressBusProvider.get(), bgmRepositoryProvider.get());
  }

  public static LibraryDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LibraryRepository> repositoryProvider,
      Provider<RenderProgressBus> progressBusProvider,
      Provider<BgmRepository> bgmRepositoryProvider) {
    return new LibraryDetailViewModel_Factory(savedStateHandleProvider, repositoryProvider, progressBusProvider, bgmRepositoryProvider);
  }

  /**
   * Argument order mirrors the view model constructor; reordering the parameters there requires
   * reordering them here and in get().
   */
  public static LibraryDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      LibraryRepository repository, RenderProgressBus progressBus,
      BgmRepository bgmRepository) {
    return new LibraryDetailViewModel(savedStateHandle, repository, progressBus, bgmRepository);
  }
}
