/*
 * Declares the method through which a LearnFragment receives its injected dependencies.
 */
package com.telsarel.ai.app.feature.learn;

public interface LearnFragment_GeneratedInjector {
  void injectLearnFragment(LearnFragment learnFragment);
}
