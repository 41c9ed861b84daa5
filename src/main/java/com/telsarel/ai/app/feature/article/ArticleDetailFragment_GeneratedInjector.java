/*
 * Declares the hook through which the dependency graph fills in an ArticleDetailFragment's
 * dependencies.
 */
package com.telsarel.ai.app.feature.article;

public interface ArticleDetailFragment_GeneratedInjector {
  void injectArticleDetailFragment(ArticleDetailFragment articleDetailFragment);
}
