/*
 * Declares the one method that fills a LiveHomeFragment's injected fields.
 */
package com.telsarel.ai.app.feature.live;

public interface LiveHomeFragment_GeneratedInjector {
  void injectLiveHomeFragment(LiveHomeFragment liveHomeFragment);
}
