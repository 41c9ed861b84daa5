/*
 * Provides KeyModule's view-model key string as a Dagger Factory. One shared instance is handed
 * out through a holder class, and each get() delegates to the module method with a null check.
 */
package com.telsarel.ai.app.material;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnifiedMaterialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UnifiedMaterialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class is loaded on first access, so the single instance is created lazily
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key never
    // reaches the set.
    return Preconditions.checkNotNullFromProvides(UnifiedMaterialViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UnifiedMaterialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnifiedMaterialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
