/*
 * Dagger factory for LibraryDao: each get asks the provider for an AppDatabase and hands it to
 * DatabaseModule.provideLibraryDao, caching neither.
 */
package com.telsarel.ai.app.core.db;

import com.telsarel.ai.app.library.data.LibraryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DatabaseModule_ProvideLibraryDaoFactory implements Factory<LibraryDao> {
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvideLibraryDaoFactory(Provider<AppDatabase> dbProvider) {
    // The provider is stored rather than a database, so building this factory does not resolve
    // one.
    this.dbProvider = dbProvider;
  }

  @Override
  public LibraryDao get() {
    return provideLibraryDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideLibraryDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideLibraryDaoFactory(dbProvider);
  }

  public static LibraryDao provideLibraryDao(AppDatabase db) {
    // A null DAO is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideLibraryDao(db));
  }
}
