/*
 * Creates LiveAuthInterceptor objects by fetching a LiveTokenStore and passing it straight to the
 * interceptor's constructor, with no module method in between and no null check.
 * LiveApiModule_ProvideLiveOkHttpClientFactory takes a provider of this interceptor type to build
 * its client.
 */
package com.telsarel.ai.app.feature.live.di;

import com.telsarel.ai.app.feature.live.LiveTokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveAuthInterceptor_Factory implements Factory<LiveAuthInterceptor> {
  private final Provider<LiveTokenStore> tokenStoreProvider;

  public LiveAuthInterceptor_Factory(Provider<LiveTokenStore> tokenStoreProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public LiveAuthInterceptor get() {
    return newInstance(tokenStoreProvider.get());
  }

  public static LiveAuthInterceptor_Factory create(Provider<LiveTokenStore> tokenStoreProvider) {
    return new LiveAuthInterceptor_Factory(tokenStoreProvider);
  }

  public static LiveAuthInterceptor newInstance(LiveTokenStore tokenStore) {
    return new LiveAuthInterceptor(tokenStore);
  }
}
