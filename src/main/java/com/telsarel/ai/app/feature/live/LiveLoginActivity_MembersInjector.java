/*
 * Fills the repository field of a LiveLoginActivity. injectMembers calls the stored Dagger
 * Provider once and passes the LiveRepository it returns to the static injectRepository.
 */
package com.telsarel.ai.app.feature.live;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveLoginActivity_MembersInjector implements MembersInjector<LiveLoginActivity> {
  private final Provider<LiveRepository> repositoryProvider;

  public LiveLoginActivity_MembersInjector(Provider<LiveRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LiveLoginActivity> create(
      Provider<LiveRepository> repositoryProvider) {
    return new LiveLoginActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LiveLoginActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(LiveLoginActivity instance, LiveRepository repository) {
    // The field is written directly from this class, so it must not be private; callers holding a
    // repository may call this alone.
    instance.repository = repository;
  }
}
