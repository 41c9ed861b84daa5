/*
 * Dagger factory for DygrabTaskDao, built through DatabaseModule.provideDygrabTaskDao from the
 * AppDatabase its provider yields at each get.
 */
package com.telsarel.ai.app.core.db;

import com.telsarel.ai.app.feature.dygrab.data.DygrabTaskDao;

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
public final class DatabaseModule_ProvideDygrabTaskDaoFactory implements Factory<DygrabTaskDao> {
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvideDygrabTaskDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public DygrabTaskDao get() {
    return provideDygrabTaskDao(dbProvider.get());
  }

  // create and the public constructor are equivalent; both store the provider without resolving
  // it.
  public static DatabaseModule_ProvideDygrabTaskDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideDygrabTaskDaoFactory(dbProvider);
  }

  public static DygrabTaskDao provideDygrabTaskDao(AppDatabase db) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDygrabTaskDao(db));
  }
}
