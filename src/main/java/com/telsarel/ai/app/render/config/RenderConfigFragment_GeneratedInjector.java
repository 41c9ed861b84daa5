/*
 * Declares the one method a component calls to fill a RenderConfigFragment's fields.
 */
package com.telsarel.ai.app.render.config;

public interface RenderConfigFragment_GeneratedInjector {
  void injectRenderConfigFragment(RenderConfigFragment renderConfigFragment);
}
