/*
 * Declares the one method that fills a LiveArticleDetailActivity's injected fields.
 */
package com.telsarel.ai.app.feature.live;

public interface LiveArticleDetailActivity_GeneratedInjector {
  void injectLiveArticleDetailActivity(LiveArticleDetailActivity liveArticleDetailActivity);
}
