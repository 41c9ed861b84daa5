/*
 * Constructs a ProfileRepository from an application Context, a ProfileApi and a TokenStore. get()
 * asks each provider in that order and passes the three values to newInstance, which calls the
 * constructor directly. Nothing is cached, so every get() on this factory builds a new repository.
 */
package com.telsarel.ai.app.feature.mine;

import android.content.Context;

import com.telsarel.ai.app.core.auth.TokenStore;
import com.telsarel.ai.app.feature.mine.data.ProfileApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<Context> appContextProvider;

  private final Provider<ProfileApi> apiProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public ProfileRepository_Factory(Provider<Context> appContextProvider,
      Provider<ProfileApi> apiProvider, Provider<TokenStore> tokenStoreProvider) {
    this.appContextProvider = appContextProvider;
    this.apiProvider = apiProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public ProfileRepository get() {
    return newInstance(appContextProvider.get(), apiProvider.get(), tokenStoreProvider.get());
  }

  public static ProfileRepository_Factory create(Provider<Context> appContextProvider,
      Provider<ProfileApi> apiProvider, Provider<TokenStore> tokenStoreProvider) {
    return new ProfileRepository_Factory(appContextProvider, apiProvider, tokenStoreProvider);
  }

  /**
   * Callable without providers when all three dependencies are already available. Arguments reach
   * the constructor in the same order, without null checks.
   */
  public static ProfileRepository newInstance(Context appContext, ProfileApi api,
      TokenStore tokenStore) {
    return new ProfileRepository(appContext, api, tokenStore);
  }
}
