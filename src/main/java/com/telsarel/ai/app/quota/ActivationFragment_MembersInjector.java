/*
 * Field-injects an ActivationFragment with a QuotaRepository for Dagger. create wraps the provider
 * in an injector, injectMembers fetches a repository, and injectQuotaRepository stores it in the
 * fragment's quotaRepository field.
 */
package com.telsarel.ai.app.quota;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivationFragment_MembersInjector implements MembersInjector<ActivationFragment> {
  private final Provider<QuotaRepository> quotaRepositoryProvider;

  public ActivationFragment_MembersInjector(Provider<QuotaRepository> quotaRepositoryProvider) {
    this.quotaRepositoryProvider = quotaRepositoryProvider;
  }

  public static MembersInjector<ActivationFragment> create(
      Provider<QuotaRepository> quotaRepositoryProvider) {
    return new ActivationFragment_MembersInjector(quotaRepositoryProvider);
  }

  @Override
  public void injectMembers(ActivationFragment instance) {
    // The repository is fetched at injection time, so the fragment must not use quotaRepository
    // before this call has run.
    injectQuotaRepository(instance, quotaRepositoryProvider.get());
  }

  public static void injectQuotaRepository(ActivationFragment instance,
      QuotaRepository quotaRepository) {
    instance.quotaRepository = quotaRepository;
  }
}
