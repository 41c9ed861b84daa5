/*
 * Declares the hook a Hilt component implements to inject a LibraryBgmFragment.
 */
package com.telsarel.ai.app.library;

public interface LibraryBgmFragment_GeneratedInjector {
  void injectLibraryBgmFragment(LibraryBgmFragment libraryBgmFragment);
}
