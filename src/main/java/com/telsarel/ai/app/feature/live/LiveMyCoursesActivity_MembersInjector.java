/*
 * Fills the repository field of a LiveMyCoursesActivity. Each injectMembers call takes one
 * LiveRepository from the Dagger Provider held since construction and stores it through the static
 * injectRepository.
 */
package com.telsarel.ai.app.feature.live;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveMyCoursesActivity_MembersInjector implements MembersInjector<LiveMyCoursesActivity> {
  private final Provider<LiveRepository> repositoryProvider;

  public LiveMyCoursesActivity_MembersInjector(Provider<LiveRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LiveMyCoursesActivity> create(
      Provider<LiveRepository> repositoryProvider) {
    return new LiveMyCoursesActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LiveMyCoursesActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(LiveMyCoursesActivity instance, LiveRepository repository) {
    // The field is assigned from outside the activity class, so it cannot be private. This setter
    // also serves callers who already have a repository.
    instance.repository = repository;
  }
}
