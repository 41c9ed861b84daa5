/*
 * Builds LiveRepository objects for Dagger from four dependencies: the live API, an OkHttp client
 * passed as the WebSocket client, the live token store and the app's core TokenStore. The
 * constructor and create only store the four providers. get resolves them and forwards the values
 * to newInstance, which is the only place the constructor is called.
 */
package com.telsarel.ai.app.feature.live;

import com.telsarel.ai.app.core.auth.TokenStore;
import com.telsarel.ai.app.feature.live.data.LiveApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LiveRepository_Factory implements Factory<LiveRepository> {
  private final Provider<LiveApi> apiProvider;

  private final Provider<OkHttpClient> wsClientProvider;

  private final Provider<LiveTokenStore> tokenStoreProvider;

  private final Provider<TokenStore> saasTokenStoreProvider;

  public LiveRepository_Factory(Provider<LiveApi> apiProvider,
      Provider<OkHttpClient> wsClientProvider, Provider<LiveTokenStore> tokenStoreProvider,
      Provider<TokenStore> saasTokenStoreProvider) {
    this.apiProvider = apiProvider;
    this.wsClientProvider = wsClientProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.saasTokenStoreProvider = saasTokenStoreProvider;
  }

  @Override
  public LiveRepository get() {
    // Every call asks each provider once, in constructor argument order, and builds a new
    // LiveRepository. The factory keeps no instance, so any sharing depends on what wraps it.
    return newInstance(apiProvider.get(), wsClientProvider.get(), tokenStoreProvider.get(), saasTokenStoreProvider.get());
  }

  public static LiveRepository_Factory create(Provider<LiveApi> apiProvider,
      Provider<OkHttpClient> wsClientProvider, Provider<LiveTokenStore> tokenStoreProvider,
      Provider<TokenStore> saasTokenStoreProvider) {
    return new LiveRepository_Factory(apiProvider, wsClientProvider, tokenStoreProvider, saasTokenStoreProvider);
  }

  /**
   * This lets a caller that already holds the four values build a repository without providers;
   * the argument order must match the LiveRepository constructor.
   */
  public static LiveRepository newInstance(LiveApi api, OkHttpClient wsClient,
      LiveTokenStore tokenStore, TokenStore saasTokenStore) {
    return new LiveRepository(api, wsClient, tokenStore, saasTokenStore);
  }
}
