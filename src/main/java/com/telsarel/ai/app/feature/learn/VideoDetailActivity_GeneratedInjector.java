/*
 * Declares the method through which a VideoDetailActivity receives its injected dependencies.
 */
package com.telsarel.ai.app.feature.learn;

public interface VideoDetailActivity_GeneratedInjector {
  void injectVideoDetailActivity(VideoDetailActivity videoDetailActivity);
}
