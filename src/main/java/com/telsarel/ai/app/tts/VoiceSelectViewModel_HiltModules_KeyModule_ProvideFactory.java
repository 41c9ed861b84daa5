/*
 * Exposes the view-model name from KeyModule as a Factory. create returns one shared instance,
 * held in a nested class that is loaded on first use. Both get and provide return the string from
 * KeyModule.provide after a non-null check.
 */
package com.telsarel.ai.app.tts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoiceSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VoiceSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VoiceSelectViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VoiceSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VoiceSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
