/*
 * Declares the one method through which an ActivationFragment receives its injected fields.
 */
package com.telsarel.ai.app.quota;

public interface ActivationFragment_GeneratedInjector {
  void injectActivationFragment(ActivationFragment activationFragment);
}
