/*
 * Builds BgmCloudRepository instances for Dagger from three dependencies: a CloudBgmSource, a
 * BgmDao and a TokenStore. The factory keeps one provider for each, and get() resolves all three
 * and passes them to newInstance. newInstance also lets callers that already hold the dependencies
 * build the repository without any providers.
 */
package com.telsarel.ai.app.library.cloud;

import com.telsarel.ai.app.core.auth.TokenStore;
import com.telsarel.ai.app.library.data.BgmDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BgmCloudRepository_Factory implements Factory<BgmCloudRepository> {
  /**
   * Each provider is resolved only inside get(), so building this factory creates none of the
   * dependencies.
   */
  private final Provider<CloudBgmSource> sourceProvider;

  private final Provider<BgmDao> bgmDaoProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public BgmCloudRepository_Factory(Provider<CloudBgmSource> sourceProvider,
      Provider<BgmDao> bgmDaoProvider, Provider<TokenStore> tokenStoreProvider) {
    this.sourceProvider = sourceProvider;
    this.bgmDaoProvider = bgmDaoProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public BgmCloudRepository get() {
    // Resolves the providers in the same order as the constructor arguments.
    return newInstance(sourceProvider.get(), bgmDaoProvider.get(), tokenStoreProvider.get());
  }

  public static BgmCloudRepository_Factory create(Provider<CloudBgmSource> sourceProvider,
      Provider<BgmDao> bgmDaoProvider, Provider<TokenStore> tokenStoreProvider) {
    return new BgmCloudRepository_Factory(sourceProvider, bgmDaoProvider, tokenStoreProvider);
  }

  /**
   * The argument order must match BgmCloudRepository's constructor, because the three values go
   * straight through with no checks.
   */
  public static BgmCloudRepository newInstance(CloudBgmSource source, BgmDao bgmDao,
      TokenStore tokenStore) {
    return new BgmCloudRepository(source, bgmDao, tokenStore);
  }
}
