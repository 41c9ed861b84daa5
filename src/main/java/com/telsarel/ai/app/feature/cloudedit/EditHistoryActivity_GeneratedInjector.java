package com.telsarel.ai.app.feature.cloudedit;

/**
 * Hilt's component implements this to inject EditHistoryActivity's fields.
 */
public interface EditHistoryActivity_GeneratedInjector {
  void injectEditHistoryActivity(EditHistoryActivity editHistoryActivity);
}
