/*
 * Supplies the TextGenerationViewModel key string to Dagger as a Factory. get() and the static
 * provide() both end in KeyModule.provide, with a not-null check on its result.
 */
package com.telsarel.ai.app.aigc.text;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TextGenerationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TextGenerationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TextGenerationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class gives one shared factory, built by class initialization the first time
   * create() is called.
   */
  private static final class InstanceHolder {
    private static final TextGenerationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TextGenerationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
