/*
 * Registers ArticleSubmissionViewModel under its fully qualified class name in two multibindings:
 * KeyModule adds the name to a set of strings, and BindsModule places the view model into a
 * ViewModel map under the same key. Both literals must be kept identical when renaming.
 */
package com.telsarel.ai.app.feature.article;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ArticleSubmissionViewModel_HiltModules {
  private ArticleSubmissionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.telsarel.ai.app.feature.article.ArticleSubmissionViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.telsarel.ai.app.feature.article.ArticleSubmissionViewModel")
    public abstract ViewModel binds(ArticleSubmissionViewModel vm);
  }
}
