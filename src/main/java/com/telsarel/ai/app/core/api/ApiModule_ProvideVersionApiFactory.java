/*
 * Supplies a VersionApi created by ApiModule from a Retrofit. The factory keeps one Retrofit
 * provider; get() resolves it and calls the static provideVersionApi. That method forwards to the
 * ApiModule singleton.
 */
package com.telsarel.ai.app.core.api;

import com.telsarel.ai.app.feature.update.data.VersionApi;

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
public final class ApiModule_ProvideVersionApiFactory implements Factory<VersionApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideVersionApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VersionApi get() {
    // The provider fetch and the module call both happen again on each get(); no value is reused.
    return provideVersionApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideVersionApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideVersionApiFactory(retrofitProvider);
  }

  public static VersionApi provideVersionApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if ApiModule returns null, so callers
    // never see a null VersionApi.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideVersionApi(retrofit));
  }
}
