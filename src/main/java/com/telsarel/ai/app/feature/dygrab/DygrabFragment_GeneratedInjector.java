package com.telsarel.ai.app.feature.dygrab;

/**
 * FragmentC implements this. DygrabFragment has no injected fields of its own; it reaches its
 * singletons through the Dygrab entry points.
 */
public interface DygrabFragment_GeneratedInjector {
  void injectDygrabFragment(DygrabFragment dygrabFragment);
}
