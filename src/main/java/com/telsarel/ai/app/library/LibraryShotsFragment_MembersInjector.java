/*
 * Injects the LibraryRepository field of a LibraryShotsFragment. create() wraps the provider, and
 * injectMembers resolves it and assigns the result straight to the fragment's libraryRepository
 * field.
 */
package com.telsarel.ai.app.library;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryShotsFragment_MembersInjector implements MembersInjector<LibraryShotsFragment> {
  private final Provider<LibraryRepository> libraryRepositoryProvider;

  public LibraryShotsFragment_MembersInjector(
      Provider<LibraryRepository> libraryRepositoryProvider) {
    this.libraryRepositoryProvider = libraryRepositoryProvider;
  }

  public static MembersInjector<LibraryShotsFragment> create(
      Provider<LibraryRepository> libraryRepositoryProvider) {
    return new LibraryShotsFragment_MembersInjector(libraryRepositoryProvider);
  }

  @Override
  public void injectMembers(LibraryShotsFragment instance) {
    // The provider is consulted once per injected fragment, at injection time rather than when
    // this injector is built.
    injectLibraryRepository(instance, libraryRepositoryProvider.get());
  }

  public static void injectLibraryRepository(LibraryShotsFragment instance,
      LibraryRepository libraryRepository) {
    instance.libraryRepository = libraryRepository;
  }
}
