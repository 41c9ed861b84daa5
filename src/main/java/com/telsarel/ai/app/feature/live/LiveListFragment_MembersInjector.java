/*
 * Fills the repository field of a LiveListFragment. Each injectMembers call takes a LiveRepository
 * from the stored Dagger Provider and sets it through the static injectRepository.
 */
package com.telsarel.ai.app.feature.live;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveListFragment_MembersInjector implements MembersInjector<LiveListFragment> {
  private final Provider<LiveRepository> repositoryProvider;

  public LiveListFragment_MembersInjector(Provider<LiveRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LiveListFragment> create(
      Provider<LiveRepository> repositoryProvider) {
    return new LiveListFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LiveListFragment instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(LiveListFragment instance, LiveRepository repository) {
    // The static setter can also be used alone. The field must not be private, because this class
    // writes it directly.
    instance.repository = repository;
  }
}
