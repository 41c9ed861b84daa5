/*
 * Declares the method through which a CategoryDetailActivity receives its injected dependencies.
 */
package com.telsarel.ai.app.feature.learn;

public interface CategoryDetailActivity_GeneratedInjector {
  void injectCategoryDetailActivity(CategoryDetailActivity categoryDetailActivity);
}
