/*
 * Fills the quotaRepository field of an ArticleSubmissionFragment that already exists.
 * injectMembers fetches a QuotaRepository from the provider on each call and assigns it through
 * injectQuotaRepository, which can also be called directly with any repository.
 */
package com.telsarel.ai.app.feature.article;

import com.telsarel.ai.app.quota.QuotaRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleSubmissionFragment_MembersInjector implements MembersInjector<ArticleSubmissionFragment> {
  private final Provider<QuotaRepository> quotaRepositoryProvider;

  public ArticleSubmissionFragment_MembersInjector(
      Provider<QuotaRepository> quotaRepositoryProvider) {
    this.quotaRepositoryProvider = quotaRepositoryProvider;
  }

  public static MembersInjector<ArticleSubmissionFragment> create(
      Provider<QuotaRepository> quotaRepositoryProvider) {
    return new ArticleSubmissionFragment_MembersInjector(quotaRepositoryProvider);
  }

  @Override
  public void injectMembers(ArticleSubmissionFragment instance) {
    injectQuotaRepository(instance, quotaRepositoryProvider.get());
  }

  public static void injectQuotaRepository(ArticleSubmissionFragment instance,
      QuotaRepository quotaRepository) {
    // Assigns the field directly, so it cannot be private; because this runs after the fragment is
    // constructed, the field stays unset until injection happens.
    instance.quotaRepository = quotaRepository;
  }
}
