/*
 * Registers WorksViewModel with Hilt. BindsModule maps its class name to the ViewModel binding,
 * and KeyModule adds the same name to a set of strings.
 */
package com.telsarel.ai.app.feature.works;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WorksViewModel_HiltModules {
  private WorksViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.telsarel.ai.app.feature.works.WorksViewModel")
    public abstract ViewModel binds(WorksViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.telsarel.ai.app.feature.works.WorksViewModel";
    }
  }
}
