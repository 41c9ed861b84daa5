/*
 * Declares the hook through which the dependency graph fills a SequenceRenderService's injected
 * fields.
 */
package com.telsarel.ai.app.feature.sequence;

public interface SequenceRenderService_GeneratedInjector {
  void injectSequenceRenderService(SequenceRenderService sequenceRenderService);
}
