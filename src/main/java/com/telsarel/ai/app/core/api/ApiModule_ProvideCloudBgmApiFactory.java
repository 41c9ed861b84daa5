/*
 * Supplies a CloudBgmApi built by ApiModule from a Retrofit. get() fetches a Retrofit from its
 * provider and calls the static provideCloudBgmApi. The result is the same type that
 * ApiModule_ProvideCloudBgmSourceFactory takes as its input.
 */
package com.telsarel.ai.app.core.api;

import com.telsarel.ai.app.library.cloud.CloudBgmApi;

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
public final class ApiModule_ProvideCloudBgmApiFactory implements Factory<CloudBgmApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCloudBgmApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CloudBgmApi get() {
    // Runs the module method anew on each call; no instance is remembered.
    return provideCloudBgmApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideCloudBgmApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCloudBgmApiFactory(retrofitProvider);
  }

  public static CloudBgmApi provideCloudBgmApi(Retrofit retrofit) {
    // A null from ApiModule is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideCloudBgmApi(retrofit));
  }
}
