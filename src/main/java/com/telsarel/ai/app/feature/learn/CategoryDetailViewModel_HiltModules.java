/*
 * Registers CategoryDetailViewModel with Hilt's ViewModel lookup. BindsModule puts it into a map
 * of ViewModel bindings keyed by its class name, and KeyModule adds that same name to a string
 * set.
 */
package com.telsarel.ai.app.feature.learn;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoryDetailViewModel_HiltModules {
  private CategoryDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by KeyModule.provide must be the same class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.telsarel.ai.app.feature.learn.CategoryDetailViewModel")
    public abstract ViewModel binds(CategoryDetailViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.telsarel.ai.app.feature.learn.CategoryDetailViewModel";
    }
  }
}
