/*
 * Declares the one hook that fills a BindPhoneDialogFragment's injected fields.
 */
package com.telsarel.ai.app.auth.ui;

public interface BindPhoneDialogFragment_GeneratedInjector {
  void injectBindPhoneDialogFragment(BindPhoneDialogFragment bindPhoneDialogFragment);
}
