/*
 * Sets the worksRepository field of a SequenceRenderService from a Dagger provider. injectMembers
 * fetches one WorksRepository and hands it to the static injectWorksRepository, which assigns the
 * field directly.
 */
package com.telsarel.ai.app.feature.sequence;

import com.telsarel.ai.app.feature.works.WorksRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SequenceRenderService_MembersInjector implements MembersInjector<SequenceRenderService> {
  private final Provider<WorksRepository> worksRepositoryProvider;

  public SequenceRenderService_MembersInjector(
      Provider<WorksRepository> worksRepositoryProvider) {
    this.worksRepositoryProvider = worksRepositoryProvider;
  }

  public static MembersInjector<SequenceRenderService> create(
      Provider<WorksRepository> worksRepositoryProvider) {
    return new SequenceRenderService_MembersInjector(worksRepositoryProvider);
  }

  @Override
  public void injectMembers(SequenceRenderService instance) {
    // The provider is consulted on every injection, and until this runs the field keeps its
    // default value.
    injectWorksRepository(instance, worksRepositoryProvider.get());
  }

  public static void injectWorksRepository(SequenceRenderService instance,
      WorksRepository worksRepository) {
    instance.worksRepository = worksRepository;
  }
}
