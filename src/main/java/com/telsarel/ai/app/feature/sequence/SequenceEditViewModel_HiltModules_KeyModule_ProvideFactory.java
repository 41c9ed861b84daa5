/*
 * Supplies the key string from SequenceEditViewModel_HiltModules.KeyModule to Dagger as a Factory
 * of String. A single shared instance lives in a lazily loaded holder class, and provide rejects a
 * null result.
 */
package com.telsarel.ai.app.feature.sequence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SequenceEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SequenceEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SequenceEditViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is not created until create first touches this holder, and JVM class initialization
  // ensures it is set up once.
  private static final class InstanceHolder {
    private static final SequenceEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SequenceEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
