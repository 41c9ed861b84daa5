/*
 * Supplies ArticlePoller instances from a provider of ArticleRepository. create stores the
 * provider, and each get call fetches a repository and passes it to newInstance, which calls the
 * poller's constructor; a new poller is built on every call to get.
 */
package com.telsarel.ai.app.feature.article;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticlePoller_Factory implements Factory<ArticlePoller> {
  private final Provider<ArticleRepository> repositoryProvider;

  public ArticlePoller_Factory(Provider<ArticleRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ArticlePoller get() {
    return newInstance(repositoryProvider.get());
  }

  public static ArticlePoller_Factory create(Provider<ArticleRepository> repositoryProvider) {
    return new ArticlePoller_Factory(repositoryProvider);
  }

  public static ArticlePoller newInstance(ArticleRepository repository) {
    return new ArticlePoller(repository);
  }
}
