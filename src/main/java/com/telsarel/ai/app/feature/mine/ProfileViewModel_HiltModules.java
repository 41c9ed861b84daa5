/*
 * Registers ProfileViewModel with the ViewModel multibindings. BindsModule puts the instance into
 * a map of ViewModel keyed by the class's fully qualified name, and KeyModule adds that same name
 * to a set of strings. The two literals are identical and match the class's qualified name.
 */
package com.telsarel.ai.app.feature.mine;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(
        "com.telsarel.ai.app.feature.mine.ProfileViewModel"
    )
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.telsarel.ai.app.feature.mine.ProfileViewModel";
    }
  }
}
