/*
 * Dagger Factory that yields the String returned by
 * CategoryDetailViewModel_HiltModules.KeyModule.provide, rejecting a null result through
 * checkNotNullFromProvides before it reaches the graph.
 */
package com.telsarel.ai.app.feature.learn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CategoryDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CategoryDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Each create call returns this same instance, which is safe to share because the factory holds
   * no state.
   */
  private static final class InstanceHolder {
    private static final CategoryDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
