/*
 * Declares the hook a Hilt component implements to inject a LibraryListFragment.
 */
package com.telsarel.ai.app.library;

public interface LibraryListFragment_GeneratedInjector {
  void injectLibraryListFragment(LibraryListFragment libraryListFragment);
}
