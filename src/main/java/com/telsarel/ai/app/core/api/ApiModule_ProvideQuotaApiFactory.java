/*
 * Supplies a QuotaApi created by ApiModule from a Retrofit. get() resolves the Retrofit provider
 * and calls the static provideQuotaApi, which delegates to the ApiModule singleton. Nothing is
 * cached between calls.
 */
package com.telsarel.ai.app.core.api;

import com.telsarel.ai.app.quota.QuotaApi;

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
public final class ApiModule_ProvideQuotaApiFactory implements Factory<QuotaApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideQuotaApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QuotaApi get() {
    // Every call repeats both the provider fetch and the module call.
    return provideQuotaApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideQuotaApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideQuotaApiFactory(retrofitProvider);
  }

  public static QuotaApi provideQuotaApi(Retrofit retrofit) {
    // Throws a NullPointerException if ApiModule yields null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideQuotaApi(retrofit));
  }
}
