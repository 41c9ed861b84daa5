/*
 * Builds UnifiedMaterialViewModel instances for Dagger from a MaterialDao and a
 * MaterialCloudSource. get() resolves both providers on each call and passes them to newInstance
 * in the constructor's order.
 */
package com.telsarel.ai.app.material;

import com.telsarel.ai.app.core.db.dao.MaterialDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnifiedMaterialViewModel_Factory implements Factory<UnifiedMaterialViewModel> {
  private final Provider<MaterialDao> materialDaoProvider;

  /**
   * Although named cloudRepositoryProvider, it supplies a MaterialCloudSource, which becomes the
   * view model's second constructor argument.
   */
  private final Provider<MaterialCloudSource> cloudRepositoryProvider;

  public UnifiedMaterialViewModel_Factory(Provider<MaterialDao> materialDaoProvider,
      Provider<MaterialCloudSource> cloudRepositoryProvider) {
    this.materialDaoProvider = materialDaoProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
  }

  @Override
  public UnifiedMaterialViewModel get() {
    // Every call yields a new view model; keeping one alive across configuration changes is left
    // to whichever ViewModel store asks for it.
    return newInstance(materialDaoProvider.get(), cloudRepositoryProvider.get());
  }

  public static UnifiedMaterialViewModel_Factory create(
      Provider<MaterialDao> materialDaoProvider,
      Provider<MaterialCloudSource> cloudRepositoryProvider) {
    return new UnifiedMaterialViewModel_Factory(materialDaoProvider, cloudRepositoryProvider);
  }

  public static UnifiedMaterialViewModel newInstance(MaterialDao materialDao,
      MaterialCloudSource cloudRepository) {
    return new UnifiedMaterialViewModel(materialDao, cloudRepository);
  }
}
