/*
 * Builds LearnViewModel objects for Dagger from a LearnRepository provider and a HomeRepository
 * provider. create stores both providers, and get pulls one value from each and passes them to
 * newInstance. newInstance only calls the view model's constructor and can be used without
 * providers.
 */
package com.telsarel.ai.app.feature.learn;

import com.telsarel.ai.app.feature.home.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearnViewModel_Factory implements Factory<LearnViewModel> {
  private final Provider<LearnRepository> learnRepositoryProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public LearnViewModel_Factory(Provider<LearnRepository> learnRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.learnRepositoryProvider = learnRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public LearnViewModel get() {
    // The learn repository is fetched before the home repository, matching the constructor's
    // parameter order.
    return newInstance(learnRepositoryProvider.get(), homeRepositoryProvider.get());
  }

  public static LearnViewModel_Factory create(Provider<LearnRepository> learnRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new LearnViewModel_Factory(learnRepositoryProvider, homeRepositoryProvider);
  }

  /**
   * The parameter order must match LearnViewModel's constructor, which takes the learn repository
   * first and the home repository second.
   */
  public static LearnViewModel newInstance(LearnRepository learnRepository,
      HomeRepository homeRepository) {
    return new LearnViewModel(learnRepository, homeRepository);
  }
}
