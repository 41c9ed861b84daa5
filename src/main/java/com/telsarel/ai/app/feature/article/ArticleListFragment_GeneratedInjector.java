/*
 * Declares the hook through which the dependency graph fills in an ArticleListFragment's
 * dependencies.
 */
package com.telsarel.ai.app.feature.article;

public interface ArticleListFragment_GeneratedInjector {
  void injectArticleListFragment(ArticleListFragment articleListFragment);
}
