/*
 * Declares the single entry point a component uses to inject a RenderService's fields.
 */
package com.telsarel.ai.app.render.service;

public interface RenderService_GeneratedInjector {
  void injectRenderService(RenderService renderService);
}
