/*
 * Builds BgmRepository instances for the Dagger graph from four providers: app context, BGM DAO,
 * cloud repository and token store. The constructor and create() only store the providers, so
 * nothing is resolved until get() runs. get() pulls one value from each provider, in constructor
 * order, and passes them to newInstance, which calls the BgmRepository constructor. The factory
 * caches nothing, so each get() call builds a new repository.
 */
package com.telsarel.ai.app.library;

import android.content.Context;

import com.telsarel.ai.app.core.auth.TokenStore;
import com.telsarel.ai.app.library.cloud.BgmCloudRepository;
import com.telsarel.ai.app.library.data.BgmDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BgmRepository_Factory implements Factory<BgmRepository> {
  private final Provider<Context> appContextProvider;

  private final Provider<BgmDao> bgmDaoProvider;

  private final Provider<BgmCloudRepository> cloudRepositoryProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public BgmRepository_Factory(Provider<Context> appContextProvider,
      Provider<BgmDao> bgmDaoProvider, Provider<BgmCloudRepository> cloudRepositoryProvider,
      Provider<TokenStore> tokenStoreProvider) {
    this.appContextProvider = appContextProvider;
    this.bgmDaoProvider = bgmDaoProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public BgmRepository get() {
    // Providers are read at call time rather than at construction, so each repository gets
    // whatever its providers return at that moment.
    return newInstance(appContextProvider.get(), bgmDaoProvider.get(), cloudRepositoryProvider.get(), tokenStoreProvider.get());
  }

  public static BgmRepository_Factory create(Provider<Context> appContextProvider,
      Provider<BgmDao> bgmDaoProvider, Provider<BgmCloudRepository> cloudRepositoryProvider,
      Provider<TokenStore> tokenStoreProvider) {
    return new BgmRepository_Factory(appContextProvider, bgmDaoProvider, cloudRepositoryProvider, tokenStoreProvider);
  }

  /**
   * Static so a caller that already holds all four dependencies can build the repository without
   * providers; parameter order must match the BgmRepository constructor.
   */
  public static BgmRepository newInstance(Context appContext, BgmDao bgmDao,
      BgmCloudRepository cloudRepository, TokenStore tokenStore) {
    return new BgmRepository(appContext, bgmDao, cloudRepository, tokenStore);
  }
}
