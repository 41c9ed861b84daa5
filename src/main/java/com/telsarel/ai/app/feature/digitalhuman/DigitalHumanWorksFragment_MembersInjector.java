/*
 * Sets the repository field of a DigitalHumanWorksFragment from a DigitalHumanRepository provider;
 * injectMembers fetches one value and the static injectRepository performs the assignment, and it
 * can be used on its own when a repository is already in hand.
 */
package com.telsarel.ai.app.feature.digitalhuman;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DigitalHumanWorksFragment_MembersInjector implements MembersInjector<DigitalHumanWorksFragment> {
  private final Provider<DigitalHumanRepository> repositoryProvider;

  public DigitalHumanWorksFragment_MembersInjector(
      Provider<DigitalHumanRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<DigitalHumanWorksFragment> create(
      Provider<DigitalHumanRepository> repositoryProvider) {
    return new DigitalHumanWorksFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(DigitalHumanWorksFragment instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(DigitalHumanWorksFragment instance,
      DigitalHumanRepository repository) {
    // The field is written directly, so it must not be private and must be visible from this
    // package for the assignment to compile.
    instance.repository = repository;
  }
}
