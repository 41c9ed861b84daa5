/*
 * Sets the repository field of a DigitalHumanHomeFragment to a DigitalHumanRepository obtained
 * from a provider, with injectMembers fetching the value and the static injectRepository doing the
 * field write.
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
public final class DigitalHumanHomeFragment_MembersInjector implements MembersInjector<DigitalHumanHomeFragment> {
  private final Provider<DigitalHumanRepository> repositoryProvider;

  public DigitalHumanHomeFragment_MembersInjector(
      Provider<DigitalHumanRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<DigitalHumanHomeFragment> create(
      Provider<DigitalHumanRepository> repositoryProvider) {
    return new DigitalHumanHomeFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(DigitalHumanHomeFragment instance) {
    // A fresh get call happens for every fragment injected, so whether fragments share a
    // repository depends on the provider passed in.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(DigitalHumanHomeFragment instance,
      DigitalHumanRepository repository) {
    instance.repository = repository;
  }
}
