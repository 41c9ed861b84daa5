/*
 * Declares the one method through which a UnifiedMaterialFragment receives its injected fields.
 */
package com.telsarel.ai.app.material;

public interface UnifiedMaterialFragment_GeneratedInjector {
  void injectUnifiedMaterialFragment(UnifiedMaterialFragment unifiedMaterialFragment);
}
