/*
 * Registers TextGenerationViewModel for Hilt's view model lookup. KeyModule adds the class's fully
 * qualified name to a set of strings, and BindsModule puts the view model into a map under that
 * same string.
 */
package com.telsarel.ai.app.aigc.text;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TextGenerationViewModel_HiltModules {
  private TextGenerationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.telsarel.ai.app.aigc.text.TextGenerationViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule.provide returns, so that the set entry and the
     * map entry name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.telsarel.ai.app.aigc.text.TextGenerationViewModel")
    public abstract ViewModel binds(TextGenerationViewModel vm);
  }
}
