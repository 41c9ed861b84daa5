/*
 * Dagger factory for WorkDao: get resolves the AppDatabase provider and passes the result to
 * DatabaseModule.provideWorkDao.
 */
package com.telsarel.ai.app.core.db;

import com.telsarel.ai.app.feature.works.data.WorkDao;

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
public final class DatabaseModule_ProvideWorkDaoFactory implements Factory<WorkDao> {
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvideWorkDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public WorkDao get() {
    // Resolved per call, not at construction.
    return provideWorkDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideWorkDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideWorkDaoFactory(dbProvider);
  }

  public static WorkDao provideWorkDao(AppDatabase db) {
    // checkNotNullFromProvides throws a NullPointerException rather than inject a null DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideWorkDao(db));
  }
}
