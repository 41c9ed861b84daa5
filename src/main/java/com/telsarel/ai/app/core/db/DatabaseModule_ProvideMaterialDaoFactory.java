/*
 * Dagger factory for MaterialDao, obtained from DatabaseModule.provideMaterialDao with the
 * AppDatabase the provider returns when get runs. The static form takes the database directly.
 */
package com.telsarel.ai.app.core.db;

import com.telsarel.ai.app.core.db.dao.MaterialDao;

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
public final class DatabaseModule_ProvideMaterialDaoFactory implements Factory<MaterialDao> {
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvideMaterialDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public MaterialDao get() {
    // No DAO is kept, so every get goes back to the provider and the module.
    return provideMaterialDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideMaterialDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideMaterialDaoFactory(dbProvider);
  }

  public static MaterialDao provideMaterialDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMaterialDao(db));
  }
}
