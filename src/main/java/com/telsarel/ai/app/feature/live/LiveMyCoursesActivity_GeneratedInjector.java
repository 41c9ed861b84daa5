/*
 * Declares the one method that fills a LiveMyCoursesActivity's injected fields.
 */
package com.telsarel.ai.app.feature.live;

public interface LiveMyCoursesActivity_GeneratedInjector {
  void injectLiveMyCoursesActivity(LiveMyCoursesActivity liveMyCoursesActivity);
}
