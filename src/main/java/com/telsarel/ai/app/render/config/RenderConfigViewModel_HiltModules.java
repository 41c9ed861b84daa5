/*
 * Registers RenderConfigViewModel with Dagger in two ways under the same fully qualified
 * class-name string. BindsModule maps that string to the view model as a ViewModel, and KeyModule
 * adds the same string to a set of keys.
 */
package com.telsarel.ai.app.render.config;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RenderConfigViewModel_HiltModules {
  private RenderConfigViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey text equals the string that KeyModule.provide returns; changing one without
     * the other leaves the map entry and the set key naming different things.
     */
    @Binds
    @IntoMap
    @StringKey("com.telsarel.ai.app.render.config.RenderConfigViewModel")
    public abstract ViewModel binds(RenderConfigViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.telsarel.ai.app.render.config.RenderConfigViewModel";
    }
  }
}
