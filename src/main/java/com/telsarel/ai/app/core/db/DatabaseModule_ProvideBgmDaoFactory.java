/*
 * Dagger factory for BgmDao: get takes the AppDatabase from its provider and passes it to
 * DatabaseModule.provideBgmDao. The static method lets a caller that already has a database skip
 * the provider.
 */
package com.telsarel.ai.app.core.db;

import com.telsarel.ai.app.library.data.BgmDao;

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
public final class DatabaseModule_ProvideBgmDaoFactory implements Factory<BgmDao> {
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvideBgmDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BgmDao get() {
    // The database is resolved per get, so the DAO comes from whatever instance the provider
    // returns then.
    return provideBgmDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideBgmDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideBgmDaoFactory(dbProvider);
  }

  public static BgmDao provideBgmDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBgmDao(db));
  }
}
