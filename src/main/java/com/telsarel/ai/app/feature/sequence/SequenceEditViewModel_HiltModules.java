/*
 * Registers SequenceEditViewModel with Hilt's view-model lookup. BindsModule puts it into a map of
 * ViewModel keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package com.telsarel.ai.app.feature.sequence;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SequenceEditViewModel_HiltModules {
  private SequenceEditViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string is identical to the one KeyModule.provide returns, so the map entry and the
     * set entry share one name.
     */
    @Binds
    @IntoMap
    @StringKey("com.telsarel.ai.app.feature.sequence.SequenceEditViewModel")
    public abstract ViewModel binds(SequenceEditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.telsarel.ai.app.feature.sequence.SequenceEditViewModel";
    }
  }
}
