/*
 * Declares the method through which a LearnActivity receives its injected dependencies.
 */
package com.telsarel.ai.app.feature.learn;

public interface LearnActivity_GeneratedInjector {
  void injectLearnActivity(LearnActivity learnActivity);
}
