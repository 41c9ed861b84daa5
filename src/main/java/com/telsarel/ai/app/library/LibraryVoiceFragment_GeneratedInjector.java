/*
 * Declares the hook a Hilt component implements to inject a LibraryVoiceFragment.
 */
package com.telsarel.ai.app.library;

public interface LibraryVoiceFragment_GeneratedInjector {
  void injectLibraryVoiceFragment(LibraryVoiceFragment libraryVoiceFragment);
}
