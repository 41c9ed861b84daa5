/*
 * Declares the one method through which a VoicePickBottomSheet receives its injected fields.
 */
package com.telsarel.ai.app.library;

public interface VoicePickBottomSheet_GeneratedInjector {
  void injectVoicePickBottomSheet(VoicePickBottomSheet voicePickBottomSheet);
}
