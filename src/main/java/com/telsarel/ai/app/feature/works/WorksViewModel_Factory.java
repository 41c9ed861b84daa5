/*
 * Produces WorksViewModel instances for Dagger. create keeps a WorksRepository provider, get reads
 * it, and newInstance passes the repository to the constructor.
 */
package com.telsarel.ai.app.feature.works;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WorksViewModel_Factory implements Factory<WorksViewModel> {
  private final Provider<WorksRepository> worksRepositoryProvider;

  public WorksViewModel_Factory(Provider<WorksRepository> worksRepositoryProvider) {
    this.worksRepositoryProvider = worksRepositoryProvider;
  }

  @Override
  public WorksViewModel get() {
    // The repository is fetched on every call. Two view models share one repository only if the
    // provider returns the same object.
    return newInstance(worksRepositoryProvider.get());
  }

  public static WorksViewModel_Factory create(Provider<WorksRepository> worksRepositoryProvider) {
    return new WorksViewModel_Factory(worksRepositoryProvider);
  }

  public static WorksViewModel newInstance(WorksRepository worksRepository) {
    return new WorksViewModel(worksRepository);
  }
}
