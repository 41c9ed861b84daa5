/*
 * Registers LibraryVoiceViewModel with Hilt under its fully qualified class name. BindsModule
 * binds the view model into a string-keyed ViewModel map, and KeyModule adds the same string to a
 * key set.
 */
package com.telsarel.ai.app.library;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LibraryVoiceViewModel_HiltModules {
  private LibraryVoiceViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule returns; the two have to change together.
     */
    @Binds
    @IntoMap
    @StringKey("com.telsarel.ai.app.library.LibraryVoiceViewModel")
    public abstract ViewModel binds(LibraryVoiceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.telsarel.ai.app.library.LibraryVoiceViewModel";
    }
  }
}
