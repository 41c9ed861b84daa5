package com.telsarel.ai.app.feature.cloudedit;

/**
 * Hilt's component implements this to inject VideoEditActivity's fields.
 */
public interface VideoEditActivity_GeneratedInjector {
  void injectVideoEditActivity(VideoEditActivity videoEditActivity);
}
