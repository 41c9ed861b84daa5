/*
 * Supplies a CloudMaterialApi that ApiModule creates from a Retrofit. The instance keeps only a
 * Retrofit provider. get() resolves it and forwards the result to the static
 * provideCloudMaterialApi, which also accepts a Retrofit passed directly.
 */
package com.telsarel.ai.app.core.api;

import com.telsarel.ai.app.material.CloudMaterialApi;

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
public final class ApiModule_ProvideCloudMaterialApiFactory implements Factory<CloudMaterialApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCloudMaterialApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CloudMaterialApi get() {
    // Nothing is stored between calls, so every get() makes ApiModule produce the API again.
    return provideCloudMaterialApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideCloudMaterialApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCloudMaterialApiFactory(retrofitProvider);
  }

  public static CloudMaterialApi provideCloudMaterialApi(Retrofit retrofit) {
    // A null return from ApiModule is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideCloudMaterialApi(retrofit));
  }
}
