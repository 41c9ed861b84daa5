/*
 * Injects the single LibraryRepository field of a LibraryParamsFragment. injectMembers resolves
 * the provider and writes the result directly into the fragment's libraryRepository field, so that
 * field must be non-private and visible in this package.
 */
package com.telsarel.ai.app.library;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryParamsFragment_MembersInjector implements MembersInjector<LibraryParamsFragment> {
  private final Provider<LibraryRepository> libraryRepositoryProvider;

  public LibraryParamsFragment_MembersInjector(
      Provider<LibraryRepository> libraryRepositoryProvider) {
    this.libraryRepositoryProvider = libraryRepositoryProvider;
  }

  public static MembersInjector<LibraryParamsFragment> create(
      Provider<LibraryRepository> libraryRepositoryProvider) {
    return new LibraryParamsFragment_MembersInjector(libraryRepositoryProvider);
  }

  @Override
  public void injectMembers(LibraryParamsFragment instance) {
    injectLibraryRepository(instance, libraryRepositoryProvider.get());
  }

  /**
   * Direct assignment with no null check; a later call replaces the previous value.
   */
  public static void injectLibraryRepository(LibraryParamsFragment instance,
      LibraryRepository libraryRepository) {
    instance.libraryRepository = libraryRepository;
  }
}
