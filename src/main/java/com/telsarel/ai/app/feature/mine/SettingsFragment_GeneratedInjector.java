/*
 * Declares the hook through which a SettingsFragment receives its injected fields.
 */
package com.telsarel.ai.app.feature.mine;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
