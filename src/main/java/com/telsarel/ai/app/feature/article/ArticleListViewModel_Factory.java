/*
 * Supplies ArticleListViewModel instances from a provider of ArticleRepository. create stores the
 * provider, and each get call fetches a repository and passes it to newInstance, which calls the
 * constructor directly; whether view models share one repository depends on that provider's
 * scoping.
 */
package com.telsarel.ai.app.feature.article;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleListViewModel_Factory implements Factory<ArticleListViewModel> {
  private final Provider<ArticleRepository> repositoryProvider;

  public ArticleListViewModel_Factory(Provider<ArticleRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ArticleListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ArticleListViewModel_Factory create(Provider<ArticleRepository> repositoryProvider) {
    return new ArticleListViewModel_Factory(repositoryProvider);
  }

  public static ArticleListViewModel newInstance(ArticleRepository repository) {
    return new ArticleListViewModel(repository);
  }
}
