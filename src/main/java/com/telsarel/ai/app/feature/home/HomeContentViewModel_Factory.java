/*
 * Builds HomeContentViewModel objects for Dagger from two providers, one for LearnRepository and
 * one for HomeRepository. create stores both providers in a new factory, and get pulls one value
 * from each and passes them to newInstance. newInstance only calls the view model's constructor.
 */
package com.telsarel.ai.app.feature.home;

import com.telsarel.ai.app.feature.learn.LearnRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeContentViewModel_Factory implements Factory<HomeContentViewModel> {
  private final Provider<LearnRepository> learnRepositoryProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public HomeContentViewModel_Factory(Provider<LearnRepository> learnRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.learnRepositoryProvider = learnRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public HomeContentViewModel get() {
    // The learn repository is fetched before the home repository, matching the constructor's
    // parameter order. Each call makes fresh provider lookups, and each lookup's scoping decides
    // whether objects are shared.
    return newInstance(learnRepositoryProvider.get(), homeRepositoryProvider.get());
  }

  public static HomeContentViewModel_Factory create(
      Provider<LearnRepository> learnRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new HomeContentViewModel_Factory(learnRepositoryProvider, homeRepositoryProvider);
  }

  /**
   * Tests or other code can call this directly to build the view model without any providers.
   */
  public static HomeContentViewModel newInstance(LearnRepository learnRepository,
      HomeRepository homeRepository) {
    return new HomeContentViewModel(learnRepository, homeRepository);
  }
}
