/*
 * Registers UnifiedMaterialViewModel with Dagger multibindings. BindsModule adds the view model to
 * a map of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to
 * a set of strings.
 */
package com.telsarel.ai.app.material;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UnifiedMaterialViewModel_HiltModules {
  private UnifiedMaterialViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string KeyModule.provide returns, or the key will not find a map
     * entry. Renaming or moving the class means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("com.telsarel.ai.app.material.UnifiedMaterialViewModel")
    public abstract ViewModel binds(UnifiedMaterialViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.telsarel.ai.app.material.UnifiedMaterialViewModel";
    }
  }
}
