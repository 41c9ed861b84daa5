/*
 * Declares the hook a Hilt component implements to inject a LibraryParamsFragment.
 */
package com.telsarel.ai.app.library;

public interface LibraryParamsFragment_GeneratedInjector {
  void injectLibraryParamsFragment(LibraryParamsFragment libraryParamsFragment);
}
