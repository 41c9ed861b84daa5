/*
 * Provides the LibraryVoiceViewModel key string as a stateless Dagger factory. get() and provide()
 * both return KeyModule.provide() after a non-null check.
 */
package com.telsarel.ai.app.library;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibraryVoiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LibraryVoiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LibraryVoiceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * One instance is enough because the factory holds no state; the holder creates it on the first
   * create().
   */
  private static final class InstanceHolder {
    private static final LibraryVoiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LibraryVoiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
