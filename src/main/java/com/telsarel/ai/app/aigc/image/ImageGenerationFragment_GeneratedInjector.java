/*
 * Declares the one method a component uses to inject an ImageGenerationFragment.
 */
package com.telsarel.ai.app.aigc.image;

public interface ImageGenerationFragment_GeneratedInjector {
  void injectImageGenerationFragment(ImageGenerationFragment imageGenerationFragment);
}
