/*
 * Declares the one method Hilt calls to inject a VideoGenerationFragment's fields.
 */
package com.telsarel.ai.app.aigc.video;

public interface VideoGenerationFragment_GeneratedInjector {
  void injectVideoGenerationFragment(VideoGenerationFragment videoGenerationFragment);
}
