/*
 * Fills the repository field of a LiveHomeFragment. Each injectMembers call takes a LiveRepository
 * from the Dagger Provider given at construction and stores it through injectRepository.
 */
package com.telsarel.ai.app.feature.live;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveHomeFragment_MembersInjector implements MembersInjector<LiveHomeFragment> {
  private final Provider<LiveRepository> repositoryProvider;

  public LiveHomeFragment_MembersInjector(Provider<LiveRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LiveHomeFragment> create(
      Provider<LiveRepository> repositoryProvider) {
    return new LiveHomeFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LiveHomeFragment instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(LiveHomeFragment instance, LiveRepository repository) {
    // This direct field write needs repository to be visible in this package; a private field
    // would not compile here.
    instance.repository = repository;
  }
}
