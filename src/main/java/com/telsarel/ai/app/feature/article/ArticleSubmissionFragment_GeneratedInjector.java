/*
 * Declares the hook through which the dependency graph fills in an ArticleSubmissionFragment's
 * dependencies.
 */
package com.telsarel.ai.app.feature.article;

public interface ArticleSubmissionFragment_GeneratedInjector {
  void injectArticleSubmissionFragment(ArticleSubmissionFragment articleSubmissionFragment);
}
