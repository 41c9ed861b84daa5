/*
 * Declares the one method that fills a LiveRoomActivity's injected fields.
 */
package com.telsarel.ai.app.feature.live;

public interface LiveRoomActivity_GeneratedInjector {
  void injectLiveRoomActivity(LiveRoomActivity liveRoomActivity);
}
