/*
 * Fills the LearnRepository field of a VideoDetailActivity. injectMembers fetches a repository
 * from the stored provider and writes it through the static setter. The setter assigns the field
 * directly, so the field must be visible from this package and must not be final.
 */
package com.telsarel.ai.app.feature.learn;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailActivity_MembersInjector implements MembersInjector<VideoDetailActivity> {
  private final Provider<LearnRepository> learnRepositoryProvider;

  public VideoDetailActivity_MembersInjector(Provider<LearnRepository> learnRepositoryProvider) {
    this.learnRepositoryProvider = learnRepositoryProvider;
  }

  public static MembersInjector<VideoDetailActivity> create(
      Provider<LearnRepository> learnRepositoryProvider) {
    return new VideoDetailActivity_MembersInjector(learnRepositoryProvider);
  }

  @Override
  public void injectMembers(VideoDetailActivity instance) {
    // A new lookup is made on every injection. Whether two activities share the repository depends
    // on the provider's scope.
    injectLearnRepository(instance, learnRepositoryProvider.get());
  }

  public static void injectLearnRepository(VideoDetailActivity instance,
      LearnRepository learnRepository) {
    // The value is assigned without any null check.
    instance.learnRepository = learnRepository;
  }
}
