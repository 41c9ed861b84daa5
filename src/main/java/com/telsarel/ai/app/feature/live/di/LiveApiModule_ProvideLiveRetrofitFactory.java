/*
 * Produces the Retrofit instance for the live feature from an OkHttpClient and a Moshi, both
 * fetched from their providers on each get() and forwarded to
 * LiveApiModule.INSTANCE.provideLiveRetrofit. A null result is rejected by
 * checkNotNullFromProvides. LiveApiModule_ProvideLiveApiFactory takes a Retrofit of this type to
 * build LiveApi.
 */
package com.telsarel.ai.app.feature.live.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class LiveApiModule_ProvideLiveRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Moshi> moshiProvider;

  public LiveApiModule_ProvideLiveRetrofitFactory(Provider<OkHttpClient> clientProvider,
      Provider<Moshi> moshiProvider) {
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // The client is requested before Moshi, and each provider is called exactly once per get().
    return provideLiveRetrofit(clientProvider.get(), moshiProvider.get());
  }

  public static LiveApiModule_ProvideLiveRetrofitFactory create(
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
    return new LiveApiModule_ProvideLiveRetrofitFactory(clientProvider, moshiProvider);
  }

  public static Retrofit provideLiveRetrofit(OkHttpClient client, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(LiveApiModule.INSTANCE.provideLiveRetrofit(client, moshi));
  }
}
