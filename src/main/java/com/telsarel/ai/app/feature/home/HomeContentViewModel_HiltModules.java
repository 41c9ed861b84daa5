/*
 * Registers HomeContentViewModel with Hilt's ViewModel lookup. BindsModule binds the view model
 * into a map of ViewModel instances keyed by its class name, and KeyModule contributes that same
 * name to a string set.
 */
package com.telsarel.ai.app.feature.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeContentViewModel_HiltModules {
  private HomeContentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must stay identical to the string returned by KeyModule.provide below.
     */
    @Binds
    @IntoMap
    @StringKey("com.telsarel.ai.app.feature.home.HomeContentViewModel")
    public abstract ViewModel binds(HomeContentViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.telsarel.ai.app.feature.home.HomeContentViewModel";
    }
  }
}
