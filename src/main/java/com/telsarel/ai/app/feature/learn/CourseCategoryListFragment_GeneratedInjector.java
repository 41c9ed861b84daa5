/*
 * Declares the method through which a CourseCategoryListFragment receives its injected
 * dependencies.
 */
package com.telsarel.ai.app.feature.learn;

public interface CourseCategoryListFragment_GeneratedInjector {
  void injectCourseCategoryListFragment(CourseCategoryListFragment courseCategoryListFragment);
}
