/*
 * Dagger factory for HomeApi: each get pulls the current Retrofit from its provider and calls
 * ApiModule.provideHomeApi with it. No result is kept, so repeated get calls each create a new
 * proxy.
 */
package com.telsarel.ai.app.core.api;

import com.telsarel.ai.app.feature.home.data.HomeApi;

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
public final class ApiModule_ProvideHomeApiFactory implements Factory<HomeApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideHomeApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeApi get() {
    // The provider is read here, not in the constructor, so constructing the factory does not
    // resolve Retrofit.
    return provideHomeApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideHomeApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideHomeApiFactory(retrofitProvider);
  }

  public static HomeApi provideHomeApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideHomeApi(retrofit));
  }
}
