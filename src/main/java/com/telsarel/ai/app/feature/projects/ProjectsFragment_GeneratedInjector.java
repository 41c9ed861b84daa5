/*
 * Declares the hook through which the dependency graph fills a ProjectsFragment's injected fields.
 */
package com.telsarel.ai.app.feature.projects;

public interface ProjectsFragment_GeneratedInjector {
  void injectProjectsFragment(ProjectsFragment projectsFragment);
}
