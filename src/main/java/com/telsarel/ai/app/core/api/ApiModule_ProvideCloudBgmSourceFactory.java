/*
 * Supplies a CloudBgmSource from a CloudBgmApi, one step further along than the Retrofit-based
 * factories. get() fetches a CloudBgmApi, the type ApiModule_ProvideCloudBgmApiFactory produces,
 * and passes it to the static provideCloudBgmSource. That method delegates to ApiModule.
 */
package com.telsarel.ai.app.core.api;

import com.telsarel.ai.app.library.cloud.CloudBgmApi;
import com.telsarel.ai.app.library.cloud.CloudBgmSource;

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
public final class ApiModule_ProvideCloudBgmSourceFactory implements Factory<CloudBgmSource> {
  private final Provider<CloudBgmApi> cloudBgmApiProvider;

  public ApiModule_ProvideCloudBgmSourceFactory(Provider<CloudBgmApi> cloudBgmApiProvider) {
    this.cloudBgmApiProvider = cloudBgmApiProvider;
  }

  @Override
  public CloudBgmSource get() {
    // One CloudBgmApi is requested per call, and a new call into ApiModule follows each time.
    return provideCloudBgmSource(cloudBgmApiProvider.get());
  }

  public static ApiModule_ProvideCloudBgmSourceFactory create(
      Provider<CloudBgmApi> cloudBgmApiProvider) {
    return new ApiModule_ProvideCloudBgmSourceFactory(cloudBgmApiProvider);
  }

  public static CloudBgmSource provideCloudBgmSource(CloudBgmApi cloudBgmApi) {
    // Throws a NullPointerException if ApiModule returns null, so the source is never null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideCloudBgmSource(cloudBgmApi));
  }
}
