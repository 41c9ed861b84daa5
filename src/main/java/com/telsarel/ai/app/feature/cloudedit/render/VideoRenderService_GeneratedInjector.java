/*
 * Declares the hook through which a component injects a VideoRenderService.
 */
package com.telsarel.ai.app.feature.cloudedit.render;

public interface VideoRenderService_GeneratedInjector {
  void injectVideoRenderService(VideoRenderService videoRenderService);
}
