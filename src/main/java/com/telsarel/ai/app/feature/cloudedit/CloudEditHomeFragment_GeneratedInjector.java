package com.telsarel.ai.app.feature.cloudedit;

/**
 * Hilt's component implements this to inject CloudEditHomeFragment's fields.
 */
public interface CloudEditHomeFragment_GeneratedInjector {
  void injectCloudEditHomeFragment(CloudEditHomeFragment cloudEditHomeFragment);
}
