/*
 * Dagger factory for ApiClient: get asks the Retrofit provider for an instance on every call and
 * passes it to ApiModule.provideApiClient. create and the static provideApiClient let callers use
 * it without holding a factory instance.
 */
package com.telsarel.ai.app.core.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ApiModule_ProvideApiClientFactory implements Factory<ApiClient> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideApiClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiClient get() {
    return provideApiClient(retrofitProvider.get());
  }

  public static ApiModule_ProvideApiClientFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideApiClientFactory(retrofitProvider);
  }

  public static ApiClient provideApiClient(Retrofit retrofit) {
    // A null returned by the module method fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideApiClient(retrofit));
  }
}
