/*
 * Declares the method through which a HomeFragment gets its fields injected.
 */
package com.telsarel.ai.app.feature.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
