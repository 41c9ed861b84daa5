/*
 * Supplies an EditHistoryDatabase by taking an Android Context from its provider and passing it to
 * CloudEditModule's provideEditHistoryDatabase. This factory keeps no cache: each get call runs
 * the module method again, so any reuse of one database has to come from whatever wraps this
 * factory.
 */
package com.telsarel.ai.app.feature.cloudedit.di;

import android.content.Context;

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
public final class CloudEditModule_ProvideEditHistoryDatabaseFactory implements Factory<EditHistoryDatabase> {
  private final Provider<Context> contextProvider;

  public CloudEditModule_ProvideEditHistoryDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EditHistoryDatabase get() {
    return provideEditHistoryDatabase(contextProvider.get());
  }

  public static CloudEditModule_ProvideEditHistoryDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new CloudEditModule_ProvideEditHistoryDatabaseFactory(contextProvider);
  }

  public static EditHistoryDatabase provideEditHistoryDatabase(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing database
    // shows up at injection time.
    return Preconditions.checkNotNullFromProvides(CloudEditModule.INSTANCE.provideEditHistoryDatabase(context));
  }
}
