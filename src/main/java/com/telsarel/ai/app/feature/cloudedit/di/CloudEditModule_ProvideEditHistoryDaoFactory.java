/*
 * Supplies an EditHistoryDao by taking an EditHistoryDatabase from its provider and passing it to
 * CloudEditModule's provideEditHistoryDao. get fetches a database on every call, and the static
 * provideEditHistoryDao can be called directly when a database is already at hand.
 */
package com.telsarel.ai.app.feature.cloudedit.di;

import com.telsarel.ai.app.feature.cloudedit.EditHistoryDao;
import com.telsarel.ai.app.feature.cloudedit.EditHistoryDatabase;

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
public final class CloudEditModule_ProvideEditHistoryDaoFactory implements Factory<EditHistoryDao> {
  private final Provider<EditHistoryDatabase> dbProvider;

  public CloudEditModule_ProvideEditHistoryDaoFactory(Provider<EditHistoryDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EditHistoryDao get() {
    return provideEditHistoryDao(dbProvider.get());
  }

  public static CloudEditModule_ProvideEditHistoryDaoFactory create(
      Provider<EditHistoryDatabase> dbProvider) {
    return new CloudEditModule_ProvideEditHistoryDaoFactory(dbProvider);
  }

  public static EditHistoryDao provideEditHistoryDao(EditHistoryDatabase db) {
    // checkNotNullFromProvides throws if the module method returns null, so the failure appears at
    // this point instead of a null being injected into consumers.
    return Preconditions.checkNotNullFromProvides(CloudEditModule.INSTANCE.provideEditHistoryDao(db));
  }
}
