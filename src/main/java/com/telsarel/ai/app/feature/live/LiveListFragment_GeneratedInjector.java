/*
 * Declares the one method that fills a LiveListFragment's injected fields.
 */
package com.telsarel.ai.app.feature.live;

public interface LiveListFragment_GeneratedInjector {
  void injectLiveListFragment(LiveListFragment liveListFragment);
}
