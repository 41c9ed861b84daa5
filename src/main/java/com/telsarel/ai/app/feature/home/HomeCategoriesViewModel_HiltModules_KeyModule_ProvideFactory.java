/*
 * Wraps HomeCategoriesViewModel_HiltModules.KeyModule.provide in a Factory so Dagger can obtain
 * the view model's key string. The factory has no state, so create always returns one shared
 * instance.
 */
package com.telsarel.ai.app.feature.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeCategoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeCategoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null. The constant string here
    // never does.
    return Preconditions.checkNotNullFromProvides(HomeCategoriesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, and the JVM runs that
   * initialization once.
   */
  private static final class InstanceHolder {
    private static final HomeCategoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeCategoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
