/*
 * Declares the hook through which a MineFragment receives its injected fields.
 */
package com.telsarel.ai.app.feature.mine;

public interface MineFragment_GeneratedInjector {
  void injectMineFragment(MineFragment mineFragment);
}
