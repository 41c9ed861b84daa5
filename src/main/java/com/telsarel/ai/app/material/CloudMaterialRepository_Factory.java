/*
 * Builds CloudMaterialRepository instances for Dagger from a CloudMaterialApi and a MaterialDao.
 * get() resolves both providers each time it is called, and newInstance calls the repository
 * constructor.
 */
package com.telsarel.ai.app.material;

import com.telsarel.ai.app.core.db.dao.MaterialDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudMaterialRepository_Factory implements Factory<CloudMaterialRepository> {
  private final Provider<CloudMaterialApi> apiProvider;

  private final Provider<MaterialDao> materialDaoProvider;

  public CloudMaterialRepository_Factory(Provider<CloudMaterialApi> apiProvider,
      Provider<MaterialDao> materialDaoProvider) {
    this.apiProvider = apiProvider;
    this.materialDaoProvider = materialDaoProvider;
  }

  @Override
  public CloudMaterialRepository get() {
    // No instance is cached here, so each get() builds a new repository unless an outer scope
    // wraps this factory.
    return newInstance(apiProvider.get(), materialDaoProvider.get());
  }

  public static CloudMaterialRepository_Factory create(Provider<CloudMaterialApi> apiProvider,
      Provider<MaterialDao> materialDaoProvider) {
    return new CloudMaterialRepository_Factory(apiProvider, materialDaoProvider);
  }

  /**
   * This static path skips the providers, so callers must supply both dependencies themselves.
   */
  public static CloudMaterialRepository newInstance(CloudMaterialApi api, MaterialDao materialDao) {
    return new CloudMaterialRepository(api, materialDao);
  }
}
