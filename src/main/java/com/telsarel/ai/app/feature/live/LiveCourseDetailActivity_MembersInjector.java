/*
 * Fills the repository field of a LiveCourseDetailActivity. Each injectMembers call takes one
 * LiveRepository from the stored Dagger Provider and passes it to the static injectRepository.
 */
package com.telsarel.ai.app.feature.live;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveCourseDetailActivity_MembersInjector implements MembersInjector<LiveCourseDetailActivity> {
  private final Provider<LiveRepository> repositoryProvider;

  public LiveCourseDetailActivity_MembersInjector(Provider<LiveRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LiveCourseDetailActivity> create(
      Provider<LiveRepository> repositoryProvider) {
    return new LiveCourseDetailActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LiveCourseDetailActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(LiveCourseDetailActivity instance,
      LiveRepository repository) {
    // Callers that already hold a LiveRepository can call this setter alone. The field it writes
    // must not be private, since the write comes from outside the activity class.
    instance.repository = repository;
  }
}
