/*
 * Supplies ArticleDetailViewModel instances for dependency injection from providers of a Context,
 * an ArticleRepository and an ArticlePoller. create stores the three providers, and each get call
 * pulls one value from every provider and passes them to newInstance, which calls the constructor
 * directly.
 */
package com.telsarel.ai.app.feature.article;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleDetailViewModel_Factory implements Factory<ArticleDetailViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ArticleRepository> repositoryProvider;

  private final Provider<ArticlePoller> pollerProvider;

  public ArticleDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<ArticleRepository> repositoryProvider, Provider<ArticlePoller> pollerProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.pollerProvider = pollerProvider;
  }

  @Override
  public ArticleDetailViewModel get() {
    // The providers are queried on every call, so whether two view models share a repository or
    // poller depends on how those providers are scoped.
    return newInstance(contextProvider.get(), repositoryProvider.get(), pollerProvider.get());
  }

  public static ArticleDetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ArticleRepository> repositoryProvider, Provider<ArticlePoller> pollerProvider) {
    return new ArticleDetailViewModel_Factory(contextProvider, repositoryProvider, pollerProvider);
  }

  public static ArticleDetailViewModel newInstance(Context context, ArticleRepository repository,
      ArticlePoller poller) {
    return new ArticleDetailViewModel(context, repository, poller);
  }
}
