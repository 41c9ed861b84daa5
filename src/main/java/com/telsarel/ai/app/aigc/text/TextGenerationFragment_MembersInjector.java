/*
 * Fills a TextGenerationFragment's injected field. injectMembers fetches a QuotaRepository from
 * the stored provider and passes it to the static setter, which writes it straight into the
 * fragment's quotaRepository field.
 */
package com.telsarel.ai.app.aigc.text;

import com.telsarel.ai.app.quota.QuotaRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextGenerationFragment_MembersInjector implements MembersInjector<TextGenerationFragment> {
  /**
   * get() is called on every injectMembers call, so the provider's own scope decides whether
   * fragments share one repository.
   */
  private final Provider<QuotaRepository> quotaRepositoryProvider;

  public TextGenerationFragment_MembersInjector(Provider<QuotaRepository> quotaRepositoryProvider) {
    this.quotaRepositoryProvider = quotaRepositoryProvider;
  }

  public static MembersInjector<TextGenerationFragment> create(
      Provider<QuotaRepository> quotaRepositoryProvider) {
    return new TextGenerationFragment_MembersInjector(quotaRepositoryProvider);
  }

  @Override
  public void injectMembers(TextGenerationFragment instance) {
    injectQuotaRepository(instance, quotaRepositoryProvider.get());
  }

  public static void injectQuotaRepository(TextGenerationFragment instance,
      QuotaRepository quotaRepository) {
    // A direct field write, so quotaRepository must stay non-private and visible from this
    // package.
    instance.quotaRepository = quotaRepository;
  }
}
