/*
 * Fills the repository field of a LiveMyOrdersActivity. Each injectMembers call takes a
 * LiveRepository from the stored Dagger Provider and hands it to the static injectRepository.
 */
package com.telsarel.ai.app.feature.live;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveMyOrdersActivity_MembersInjector implements MembersInjector<LiveMyOrdersActivity> {
  private final Provider<LiveRepository> repositoryProvider;

  public LiveMyOrdersActivity_MembersInjector(Provider<LiveRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LiveMyOrdersActivity> create(
      Provider<LiveRepository> repositoryProvider) {
    return new LiveMyOrdersActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LiveMyOrdersActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(LiveMyOrdersActivity instance, LiveRepository repository) {
    // A direct write from this class, which is possible only because repository is not private; it
    // can be called alone with a ready repository.
    instance.repository = repository;
  }
}
