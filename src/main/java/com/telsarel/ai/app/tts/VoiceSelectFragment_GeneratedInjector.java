/*
 * Declares the method through which a VoiceSelectFragment receives its injected members.
 */
package com.telsarel.ai.app.tts;

public interface VoiceSelectFragment_GeneratedInjector {
  void injectVoiceSelectFragment(VoiceSelectFragment voiceSelectFragment);
}
