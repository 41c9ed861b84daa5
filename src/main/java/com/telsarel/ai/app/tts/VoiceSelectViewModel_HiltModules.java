/*
 * Registers VoiceSelectViewModel with Hilt through two modules. BindsModule puts the view model
 * into a map of ViewModel bindings keyed by its class name, and KeyModule adds that same name to a
 * set of strings.
 */
package com.telsarel.ai.app.tts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VoiceSelectViewModel_HiltModules {
  private VoiceSelectViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.telsarel.ai.app.tts.VoiceSelectViewModel")
    public abstract ViewModel binds(VoiceSelectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // This string is the same one used as the StringKey in BindsModule.
      return "com.telsarel.ai.app.tts.VoiceSelectViewModel";
    }
  }
}
