/*
 * Declares the hook through which the dependency graph fills a WorkshopFragment's injected fields.
 */
package com.telsarel.ai.app.feature.workshop;

public interface WorkshopFragment_GeneratedInjector {
  void injectWorkshopFragment(WorkshopFragment workshopFragment);
}
