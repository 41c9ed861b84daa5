/*
 * Declares the hook a Hilt component implements to inject a RenderProgressDialogFragment.
 */
package com.telsarel.ai.app.library;

public interface RenderProgressDialogFragment_GeneratedInjector {
  void injectRenderProgressDialogFragment(RenderProgressDialogFragment renderProgressDialogFragment);
}
