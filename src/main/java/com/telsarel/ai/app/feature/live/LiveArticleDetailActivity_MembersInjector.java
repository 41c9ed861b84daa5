/*
 * Fills the repository field of a LiveArticleDetailActivity. The stored Dagger Provider is asked
 * for a LiveRepository once per injectMembers call, and the result is handed to the static
 * injectRepository.
 */
package com.telsarel.ai.app.feature.live;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveArticleDetailActivity_MembersInjector implements MembersInjector<LiveArticleDetailActivity> {
  private final Provider<LiveRepository> repositoryProvider;

  public LiveArticleDetailActivity_MembersInjector(Provider<LiveRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LiveArticleDetailActivity> create(
      Provider<LiveRepository> repositoryProvider) {
    return new LiveArticleDetailActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LiveArticleDetailActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(LiveArticleDetailActivity instance,
      LiveRepository repository) {
    // The field is written directly from another class, so repository cannot be private; it must
    // stay visible within this package.
    instance.repository = repository;
  }
}
