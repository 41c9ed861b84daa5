/*
 * Declares the one method Hilt calls to inject a TextGenerationFragment's fields.
 */
package com.telsarel.ai.app.aigc.text;

public interface TextGenerationFragment_GeneratedInjector {
  void injectTextGenerationFragment(TextGenerationFragment textGenerationFragment);
}
