/*
 * Registers HomeCategoriesViewModel with Hilt's ViewModel lookup. BindsModule puts the view model
 * into a map of ViewModel bindings keyed by its class name, and KeyModule adds that same name to a
 * set of strings.
 */
package com.telsarel.ai.app.feature.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeCategoriesViewModel_HiltModules {
  private HomeCategoriesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeyModule.provide are the same class name and must
     * be kept identical.
     */
    @Binds
    @IntoMap
    @StringKey("com.telsarel.ai.app.feature.home.HomeCategoriesViewModel")
    public abstract ViewModel binds(HomeCategoriesViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.telsarel.ai.app.feature.home.HomeCategoriesViewModel";
    }
  }
}
