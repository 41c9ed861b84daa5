/*
 * Builds LibraryRepository instances from a DAO provider and an API provider. get() resolves both
 * on each call and passes them to newInstance, so every call yields a new repository. create() and
 * the constructor just hold the providers.
 */
package com.telsarel.ai.app.library;

import com.telsarel.ai.app.library.cloud.LibraryApi;
import com.telsarel.ai.app.library.data.LibraryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryRepository_Factory implements Factory<LibraryRepository> {
  private final Provider<LibraryDao> daoProvider;

  private final Provider<LibraryApi> libraryApiProvider;

  public LibraryRepository_Factory(Provider<LibraryDao> daoProvider,
      Provider<LibraryApi> libraryApiProvider) {
    this.daoProvider = daoProvider;
    this.libraryApiProvider = libraryApiProvider;
  }

  @Override
  public LibraryRepository get() {
    return newInstance(daoProvider.get(), libraryApiProvider.get());
  }

  public static LibraryRepository_Factory create(Provider<LibraryDao> daoProvider,
      Provider<LibraryApi> libraryApiProvider) {
    return new LibraryRepository_Factory(daoProvider, libraryApiProvider);
  }

  /**
   * Parameter order must match the LibraryRepository constructor: the DAO first, then the API.
   */
  public static LibraryRepository newInstance(LibraryDao dao, LibraryApi libraryApi) {
    return new LibraryRepository(dao, libraryApi);
  }
}
