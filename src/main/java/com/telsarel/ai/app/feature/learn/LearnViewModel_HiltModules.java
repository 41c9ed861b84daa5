/*
 * Registers LearnViewModel with Hilt's ViewModel lookup. BindsModule binds it into a map of
 * ViewModel instances keyed by its class name, and KeyModule contributes that name to a set of
 * keys.
 */
package com.telsarel.ai.app.feature.learn;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LearnViewModel_HiltModules {
  private LearnViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must stay identical to the string returned by KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("com.telsarel.ai.app.feature.learn.LearnViewModel")
    public abstract ViewModel binds(LearnViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.telsarel.ai.app.feature.learn.LearnViewModel";
    }
  }
}
