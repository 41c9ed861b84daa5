/*
 * Builds the OkHttpClient for the live feature: get() obtains a LiveAuthInterceptor from its
 * provider and passes it to LiveApiModule.INSTANCE.provideLiveOkHttpClient.
 * checkNotNullFromProvides rejects a null result, and LiveApiModule_ProvideLiveRetrofitFactory
 * takes a provider of this same client type.
 */
package com.telsarel.ai.app.feature.live.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LiveApiModule_ProvideLiveOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<LiveAuthInterceptor> authInterceptorProvider;

  public LiveApiModule_ProvideLiveOkHttpClientFactory(
      Provider<LiveAuthInterceptor> authInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideLiveOkHttpClient(authInterceptorProvider.get());
  }

  public static LiveApiModule_ProvideLiveOkHttpClientFactory create(
      Provider<LiveAuthInterceptor> authInterceptorProvider) {
    return new LiveApiModule_ProvideLiveOkHttpClientFactory(authInterceptorProvider);
  }

  /**
   * Static path for callers that already hold an interceptor. A module method that returns null
   * fails here with a NullPointerException, not later inside a request.
   */
  public static OkHttpClient provideLiveOkHttpClient(LiveAuthInterceptor authInterceptor) {
    return Preconditions.checkNotNullFromProvides(LiveApiModule.INSTANCE.provideLiveOkHttpClient(authInterceptor));
  }
}
