/*
 * Assembles an ImageTaskPoller from an AigcRepository and an AigcTaskManager, both taken from
 * providers held since construction. get resolves both dependencies and delegates to newInstance,
 * which calls the poller's constructor with them in the order repository, then task manager.
 */
package com.telsarel.ai.app.aigc;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ImageTaskPoller_Factory implements Factory<ImageTaskPoller> {
  private final Provider<AigcRepository> repositoryProvider;

  private final Provider<AigcTaskManager> taskManagerProvider;

  public ImageTaskPoller_Factory(Provider<AigcRepository> repositoryProvider,
      Provider<AigcTaskManager> taskManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.taskManagerProvider = taskManagerProvider;
  }

  @Override
  public ImageTaskPoller get() {
    // The repository is requested before the task manager, and a new poller is built on every
    // call.
    return newInstance(repositoryProvider.get(), taskManagerProvider.get());
  }

  public static ImageTaskPoller_Factory create(Provider<AigcRepository> repositoryProvider,
      Provider<AigcTaskManager> taskManagerProvider) {
    return new ImageTaskPoller_Factory(repositoryProvider, taskManagerProvider);
  }

  public static ImageTaskPoller newInstance(AigcRepository repository,
      AigcTaskManager taskManager) {
    return new ImageTaskPoller(repository, taskManager);
  }
}
