/*
 * Supplies an AigcApi built from a Retrofit instance. get() pulls a Retrofit from the held
 * provider and passes it to the static provideAigcApi, which delegates to the ApiModule singleton.
 * Nothing is cached, so every get() asks ApiModule again.
 */
package com.telsarel.ai.app.core.api;

import com.telsarel.ai.app.aigc.AigcApi;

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
public final class ApiModule_ProvideAigcApiFactory implements Factory<AigcApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAigcApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AigcApi get() {
    return provideAigcApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideAigcApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAigcApiFactory(retrofitProvider);
  }

  public static AigcApi provideAigcApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if ApiModule returns null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAigcApi(retrofit));
  }
}
