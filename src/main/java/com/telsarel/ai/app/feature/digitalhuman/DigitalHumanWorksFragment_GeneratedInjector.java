/*
 * Declares the hook through which a component injects a DigitalHumanWorksFragment.
 */
package com.telsarel.ai.app.feature.digitalhuman;

public interface DigitalHumanWorksFragment_GeneratedInjector {
  void injectDigitalHumanWorksFragment(DigitalHumanWorksFragment digitalHumanWorksFragment);
}
