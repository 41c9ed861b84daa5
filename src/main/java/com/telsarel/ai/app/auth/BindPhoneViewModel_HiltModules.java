/*
 * Registers BindPhoneViewModel for Hilt's view model lookup. KeyModule adds the class's fully
 * qualified name to a set of strings, and BindsModule puts the view model into a map under that
 * same string.
 */
package com.telsarel.ai.app.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BindPhoneViewModel_HiltModules {
  private BindPhoneViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.telsarel.ai.app.auth.BindPhoneViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule.provide returns, so both entries name the same
     * view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.telsarel.ai.app.auth.BindPhoneViewModel")
    public abstract ViewModel binds(BindPhoneViewModel vm);
  }
}
