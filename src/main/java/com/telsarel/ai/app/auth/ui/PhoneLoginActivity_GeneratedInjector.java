package com.telsarel.ai.app.auth.ui;

public interface PhoneLoginActivity_GeneratedInjector {
  /**
   * Receives the login activity whose injected members are to be filled.
   */
  void injectPhoneLoginActivity(PhoneLoginActivity phoneLoginActivity);
}
