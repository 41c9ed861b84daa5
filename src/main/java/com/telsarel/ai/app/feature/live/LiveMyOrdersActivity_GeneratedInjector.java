/*
 * Declares the one method that fills a LiveMyOrdersActivity's injected fields.
 */
package com.telsarel.ai.app.feature.live;

public interface LiveMyOrdersActivity_GeneratedInjector {
  void injectLiveMyOrdersActivity(LiveMyOrdersActivity liveMyOrdersActivity);
}
