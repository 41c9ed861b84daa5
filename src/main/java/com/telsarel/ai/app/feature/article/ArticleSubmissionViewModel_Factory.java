/*
 * Supplies ArticleSubmissionViewModel instances from providers of ArticleRepository and
 * ArticlePoller. create stores both providers, and each get call pulls one value from each and
 * passes them to newInstance, which calls the constructor directly.
 */
package com.telsarel.ai.app.feature.article;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleSubmissionViewModel_Factory implements Factory<ArticleSubmissionViewModel> {
  private final Provider<ArticleRepository> repositoryProvider;

  private final Provider<ArticlePoller> pollerProvider;

  public ArticleSubmissionViewModel_Factory(Provider<ArticleRepository> repositoryProvider,
      Provider<ArticlePoller> pollerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.pollerProvider = pollerProvider;
  }

  @Override
  public ArticleSubmissionViewModel get() {
    // The repository is fetched before the poller, and both providers are queried again on every
    // call to get.
    return newInstance(repositoryProvider.get(), pollerProvider.get());
  }

  public static ArticleSubmissionViewModel_Factory create(
      Provider<ArticleRepository> repositoryProvider, Provider<ArticlePoller> pollerProvider) {
    return new ArticleSubmissionViewModel_Factory(repositoryProvider, pollerProvider);
  }

  public static ArticleSubmissionViewModel newInstance(ArticleRepository repository,
      ArticlePoller poller) {
    return new ArticleSubmissionViewModel(repository, poller);
  }
}
