package com.telsarel.ai.app.feature.cloudedit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from provide() throws here, so it never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(EditHistoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
