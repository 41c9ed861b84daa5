/*
 * Declares the hook through which the dependency graph fills a WorksFragment's injected fields.
 */
package com.telsarel.ai.app.feature.works;

public interface WorksFragment_GeneratedInjector {
  void injectWorksFragment(WorksFragment worksFragment);
}
