/*
 * Exposes KeyModule's class-name string as a Factory, routing every get through provide, which
 * checks the module's return value for null before handing it out.
 */
package com.telsarel.ai.app.aigc.image;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ImageGenerationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ImageGenerationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance is returned because the factory holds no state, and the holder class
    // delays creating it until create is first called.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ImageGenerationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ImageGenerationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImageGenerationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
