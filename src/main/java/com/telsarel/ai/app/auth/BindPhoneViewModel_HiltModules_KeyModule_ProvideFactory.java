/*
 * Supplies the BindPhoneViewModel key string to Dagger as a Factory. get() and the static
 * provide() both end in KeyModule.provide, with a not-null check on its result.
 */
package com.telsarel.ai.app.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindPhoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BindPhoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BindPhoneViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class gives one shared factory, built by class initialization the first time
   * create() is called.
   */
  private static final class InstanceHolder {
    private static final BindPhoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BindPhoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
