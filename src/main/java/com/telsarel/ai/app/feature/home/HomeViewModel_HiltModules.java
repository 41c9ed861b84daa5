/*
 * Registers HomeViewModel with Hilt's ViewModel lookup. BindsModule adds the view model to a map
 * of ViewModel bindings under its class name, and KeyModule contributes the same name to a set of
 * keys.
 */
package com.telsarel.ai.app.feature.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key must match exactly the string returned by KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("com.telsarel.ai.app.feature.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.telsarel.ai.app.feature.home.HomeViewModel";
    }
  }
}
