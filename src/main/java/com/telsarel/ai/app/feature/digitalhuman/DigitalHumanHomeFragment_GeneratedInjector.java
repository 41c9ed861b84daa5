/*
 * Declares the hook through which a component injects a DigitalHumanHomeFragment.
 */
package com.telsarel.ai.app.feature.digitalhuman;

public interface DigitalHumanHomeFragment_GeneratedInjector {
  void injectDigitalHumanHomeFragment(DigitalHumanHomeFragment digitalHumanHomeFragment);
}
