/*
 * Declares the one method that fills a LiveLoginActivity's injected fields.
 */
package com.telsarel.ai.app.feature.live;

public interface LiveLoginActivity_GeneratedInjector {
  void injectLiveLoginActivity(LiveLoginActivity liveLoginActivity);
}
