/*
 * Exposes LearnViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String. The factory
 * is stateless, and create always hands back one shared instance.
 */
package com.telsarel.ai.app.feature.learn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LearnViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LearnViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The check throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(LearnViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates the holder's instance when create first runs.
   */
  private static final class InstanceHolder {
    private static final LearnViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LearnViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
