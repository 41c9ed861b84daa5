/*
 * Creates UpdateChecker instances for Dagger from a Context provider and a VersionApi provider.
 * create stores the two providers, and get reads both and passes them to newInstance, which calls
 * the UpdateChecker constructor.
 */
package com.telsarel.ai.app.feature.update;

import android.content.Context;

import com.telsarel.ai.app.feature.update.data.VersionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UpdateChecker_Factory implements Factory<UpdateChecker> {
  private final Provider<Context> contextProvider;

  private final Provider<VersionApi> versionApiProvider;

  public UpdateChecker_Factory(Provider<Context> contextProvider,
      Provider<VersionApi> versionApiProvider) {
    this.contextProvider = contextProvider;
    this.versionApiProvider = versionApiProvider;
  }

  @Override
  public UpdateChecker get() {
    // Arguments are read in constructor order, context first, and a new UpdateChecker is built on
    // every call.
    return newInstance(contextProvider.get(), versionApiProvider.get());
  }

  public static UpdateChecker_Factory create(Provider<Context> contextProvider,
      Provider<VersionApi> versionApiProvider) {
    return new UpdateChecker_Factory(contextProvider, versionApiProvider);
  }

  public static UpdateChecker newInstance(Context context, VersionApi versionApi) {
    return new UpdateChecker(context, versionApi);
  }
}
