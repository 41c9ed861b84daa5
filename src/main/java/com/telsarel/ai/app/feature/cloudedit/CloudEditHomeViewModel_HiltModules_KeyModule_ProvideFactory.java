package com.telsarel.ai.app.feature.cloudedit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudEditHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CloudEditHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from provide() throws here, so it never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(CloudEditHomeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CloudEditHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CloudEditHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
