/*
 * Builds LibraryListViewModel instances from a single LibraryRepository provider. get() resolves
 * the provider on every call and hands the result to newInstance, so each call produces a new view
 * model.
 */
package com.telsarel.ai.app.library;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryListViewModel_Factory implements Factory<LibraryListViewModel> {
  private final Provider<LibraryRepository> repositoryProvider;

  public LibraryListViewModel_Factory(Provider<LibraryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LibraryListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static LibraryListViewModel_Factory create(
      Provider<LibraryRepository> repositoryProvider) {
    return new LibraryListViewModel_Factory(repositoryProvider);
  }

  /**
   * Static so a caller that already holds a repository can skip the provider entirely.
   */
  public static LibraryListViewModel newInstance(LibraryRepository repository) {
    return new LibraryListViewModel(repository);
  }
}
