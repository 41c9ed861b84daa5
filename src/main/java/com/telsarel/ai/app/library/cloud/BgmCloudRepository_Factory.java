package com.telsarel.ai.app.library.cloud;

import com.telsarel.ai.app.library.data.BgmDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new BgmCloudRepository. Any sharing has to come from scoping wherever this
 * factory is used.
 */
public final class BgmCloudRepository_Factory implements Factory<BgmCloudRepository> {
  private final Provider<CloudBgmSource> sourceProvider;

  private final Provider<BgmDao> bgmDaoProvider;

  public BgmCloudRepository_Factory(Provider<CloudBgmSource> sourceProvider,
      Provider<BgmDao> bgmDaoProvider) {
    this.sourceProvider = sourceProvider;
    this.bgmDaoProvider = bgmDaoProvider;
  }

  @Override
  public BgmCloudRepository get() {
    // Resolves the source before the DAO, in the same order as the constructor arguments.
    return newInstance(sourceProvider.get(), bgmDaoProvider.get());
  }

  public static BgmCloudRepository_Factory create(Provider<CloudBgmSource> sourceProvider,
      Provider<BgmDao> bgmDaoProvider) {
    return new BgmCloudRepository_Factory(sourceProvider, bgmDaoProvider);
  }

  public static BgmCloudRepository newInstance(CloudBgmSource source, BgmDao bgmDao) {
    return new BgmCloudRepository(source, bgmDao);
  }
}
