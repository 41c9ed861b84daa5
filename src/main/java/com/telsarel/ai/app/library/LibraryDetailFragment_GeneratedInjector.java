/*
 * Declares the hook a Hilt component implements to inject a LibraryDetailFragment.
 */
package com.telsarel.ai.app.library;

public interface LibraryDetailFragment_GeneratedInjector {
  void injectLibraryDetailFragment(LibraryDetailFragment libraryDetailFragment);
}
