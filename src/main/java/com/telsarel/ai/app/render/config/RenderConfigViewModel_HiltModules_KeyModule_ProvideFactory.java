/*
 * Supplies KeyModule's key string through one shared factory instance. get and provide both call
 * KeyModule.provide and pass the result through Preconditions.checkNotNullFromProvides, which
 * throws a NullPointerException if the result is null.
 */
package com.telsarel.ai.app.render.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenderConfigViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RenderConfigViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RenderConfigViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RenderConfigViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenderConfigViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
