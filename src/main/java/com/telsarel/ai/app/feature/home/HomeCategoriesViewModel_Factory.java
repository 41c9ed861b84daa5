/*
 * Builds HomeCategoriesViewModel objects for Dagger from a LearnRepository provider. create wraps
 * a provider in a new factory, and get fetches a repository and hands it to newInstance, which
 * only calls the constructor.
 */
package com.telsarel.ai.app.feature.home;

import com.telsarel.ai.app.feature.learn.LearnRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeCategoriesViewModel_Factory implements Factory<HomeCategoriesViewModel> {
  private final Provider<LearnRepository> learnRepositoryProvider;

  public HomeCategoriesViewModel_Factory(Provider<LearnRepository> learnRepositoryProvider) {
    this.learnRepositoryProvider = learnRepositoryProvider;
  }

  @Override
  public HomeCategoriesViewModel get() {
    // The provider is asked again on every call, so whether the view models share one repository
    // depends on how that provider is scoped.
    return newInstance(learnRepositoryProvider.get());
  }

  public static HomeCategoriesViewModel_Factory create(
      Provider<LearnRepository> learnRepositoryProvider) {
    return new HomeCategoriesViewModel_Factory(learnRepositoryProvider);
  }

  public static HomeCategoriesViewModel newInstance(LearnRepository learnRepository) {
    return new HomeCategoriesViewModel(learnRepository);
  }
}
