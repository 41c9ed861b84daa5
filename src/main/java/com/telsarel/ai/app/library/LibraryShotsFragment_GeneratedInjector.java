/*
 * Declares the hook a Hilt component implements to inject a LibraryShotsFragment.
 */
package com.telsarel.ai.app.library;

public interface LibraryShotsFragment_GeneratedInjector {
  void injectLibraryShotsFragment(LibraryShotsFragment libraryShotsFragment);
}
