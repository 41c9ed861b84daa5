package com.telsarel.ai.app.feature.cloudedit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CloudEditHomeViewModel_HiltModules {
  private CloudEditHomeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string in KeyModule, because the view model map is looked up by this
     * fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.telsarel.ai.app.feature.cloudedit.CloudEditHomeViewModel")
    public abstract ViewModel binds(CloudEditHomeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class name to the set of known view model keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.telsarel.ai.app.feature.cloudedit.CloudEditHomeViewModel";
    }
  }
}
