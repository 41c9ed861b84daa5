/*
 * Registers LibraryDetailViewModel with Hilt's view model lookup. BindsModule puts the view model
 * into a string-keyed ViewModel map, and KeyModule adds the same class name to a set of keys. The
 * two strings must stay identical.
 */
package com.telsarel.ai.app.library;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LibraryDetailViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation; the class only groups the two modules.
   */
  private LibraryDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.telsarel.ai.app.library.LibraryDetailViewModel")
    public abstract ViewModel binds(LibraryDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.telsarel.ai.app.library.LibraryDetailViewModel";
    }
  }
}
