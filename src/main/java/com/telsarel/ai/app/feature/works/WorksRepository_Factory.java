/*
 * Produces WorksRepository instances for Dagger from a WorkDao provider. get reads the provider,
 * and newInstance passes the DAO to the constructor.
 */
package com.telsarel.ai.app.feature.works;

import com.telsarel.ai.app.feature.works.data.WorkDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WorksRepository_Factory implements Factory<WorksRepository> {
  private final Provider<WorkDao> workDaoProvider;

  public WorksRepository_Factory(Provider<WorkDao> workDaoProvider) {
    this.workDaoProvider = workDaoProvider;
  }

  @Override
  public WorksRepository get() {
    // Each get builds a new repository around whatever WorkDao the provider returns at that
    // moment.
    return newInstance(workDaoProvider.get());
  }

  public static WorksRepository_Factory create(Provider<WorkDao> workDaoProvider) {
    return new WorksRepository_Factory(workDaoProvider);
  }

  public static WorksRepository newInstance(WorkDao workDao) {
    return new WorksRepository(workDao);
  }
}
