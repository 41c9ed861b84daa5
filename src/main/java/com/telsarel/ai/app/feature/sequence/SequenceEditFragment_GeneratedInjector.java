/*
 * Declares the hook through which the dependency graph fills a SequenceEditFragment's injected
 * fields.
 */
package com.telsarel.ai.app.feature.sequence;

public interface SequenceEditFragment_GeneratedInjector {
  void injectSequenceEditFragment(SequenceEditFragment sequenceEditFragment);
}
