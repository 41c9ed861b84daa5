/*
 * Declares the one hook that fills a ChangePasswordActivity's injected fields.
 */
package com.telsarel.ai.app.auth.ui;

public interface ChangePasswordActivity_GeneratedInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
