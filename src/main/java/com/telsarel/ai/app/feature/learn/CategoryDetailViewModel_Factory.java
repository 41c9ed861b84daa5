/*
 * Builds CategoryDetailViewModel objects for Dagger. The factory stores a LearnRepository
 * provider. get takes one repository from it and passes it to newInstance, which only calls the
 * constructor.
 */
package com.telsarel.ai.app.feature.learn;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryDetailViewModel_Factory implements Factory<CategoryDetailViewModel> {
  private final Provider<LearnRepository> learnRepositoryProvider;

  public CategoryDetailViewModel_Factory(Provider<LearnRepository> learnRepositoryProvider) {
    this.learnRepositoryProvider = learnRepositoryProvider;
  }

  @Override
  public CategoryDetailViewModel get() {
    // The provider is called each time, so the view models share a repository only if the provider
    // is scoped.
    return newInstance(learnRepositoryProvider.get());
  }

  public static CategoryDetailViewModel_Factory create(
      Provider<LearnRepository> learnRepositoryProvider) {
    return new CategoryDetailViewModel_Factory(learnRepositoryProvider);
  }

  public static CategoryDetailViewModel newInstance(LearnRepository learnRepository) {
    return new CategoryDetailViewModel(learnRepository);
  }
}
