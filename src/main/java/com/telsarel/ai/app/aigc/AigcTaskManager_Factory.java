/*
 * Supplies AigcTaskManager instances backed by a MaterialDao. The DAO is taken from its provider
 * at each get, not when the factory is built, and newInstance makes the same constructor call for
 * a caller that already holds a DAO.
 */
package com.telsarel.ai.app.aigc;

import com.telsarel.ai.app.core.db.dao.MaterialDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AigcTaskManager_Factory implements Factory<AigcTaskManager> {
  private final Provider<MaterialDao> materialDaoProvider;

  public AigcTaskManager_Factory(Provider<MaterialDao> materialDaoProvider) {
    this.materialDaoProvider = materialDaoProvider;
  }

  @Override
  public AigcTaskManager get() {
    return newInstance(materialDaoProvider.get());
  }

  public static AigcTaskManager_Factory create(Provider<MaterialDao> materialDaoProvider) {
    return new AigcTaskManager_Factory(materialDaoProvider);
  }

  public static AigcTaskManager newInstance(MaterialDao materialDao) {
    return new AigcTaskManager(materialDao);
  }
}
