/*
 * Supplies a ShareParseApi made by ApiModule from a Retrofit. The instance form fetches a Retrofit
 * from its provider in get() and routes it to the static provideShareParseApi. That method also
 * accepts a Retrofit supplied directly by the caller.
 */
package com.telsarel.ai.app.core.api;

import com.telsarel.ai.app.feature.dygrab.data.ShareParseApi;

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
public final class ApiModule_ProvideShareParseApiFactory implements Factory<ShareParseApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideShareParseApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShareParseApi get() {
    // No instance is kept, so each get() returns whatever ApiModule builds on that call.
    return provideShareParseApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideShareParseApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideShareParseApiFactory(retrofitProvider);
  }

  public static ShareParseApi provideShareParseApi(Retrofit retrofit) {
    // A null from ApiModule is converted into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideShareParseApi(retrofit));
  }
}
