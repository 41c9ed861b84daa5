/*
 * Exposes the key string from ArticleSubmissionViewModel_HiltModules.KeyModule as a Factory.
 * create always returns one shared instance, held in a nested holder class initialized on first
 * access, and provide checks that the module method did not return null.
 */
package com.telsarel.ai.app.feature.article;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleSubmissionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ArticleSubmissionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ArticleSubmissionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ArticleSubmissionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArticleSubmissionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
