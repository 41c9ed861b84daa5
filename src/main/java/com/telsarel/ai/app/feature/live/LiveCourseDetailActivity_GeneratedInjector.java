/*
 * Declares the one method that fills a LiveCourseDetailActivity's injected fields.
 */
package com.telsarel.ai.app.feature.live;

public interface LiveCourseDetailActivity_GeneratedInjector {
  void injectLiveCourseDetailActivity(LiveCourseDetailActivity liveCourseDetailActivity);
}
