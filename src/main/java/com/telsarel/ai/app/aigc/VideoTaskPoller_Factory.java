/*
 * Produces VideoTaskPoller objects wired to an AigcRepository and an AigcTaskManager: create wraps
 * the two providers, get resolves them, and newInstance calls the constructor directly.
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
public final class VideoTaskPoller_Factory implements Factory<VideoTaskPoller> {
  private final Provider<AigcRepository> repositoryProvider;

  private final Provider<AigcTaskManager> taskManagerProvider;

  public VideoTaskPoller_Factory(Provider<AigcRepository> repositoryProvider,
      Provider<AigcTaskManager> taskManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.taskManagerProvider = taskManagerProvider;
  }

  @Override
  public VideoTaskPoller get() {
    // Both providers are queried each time, so the poller receives whatever instances they return
    // at that moment, and a new VideoTaskPoller is constructed on every call.
    return newInstance(repositoryProvider.get(), taskManagerProvider.get());
  }

  public static VideoTaskPoller_Factory create(Provider<AigcRepository> repositoryProvider,
      Provider<AigcTaskManager> taskManagerProvider) {
    return new VideoTaskPoller_Factory(repositoryProvider, taskManagerProvider);
  }

  public static VideoTaskPoller newInstance(AigcRepository repository,
      AigcTaskManager taskManager) {
    return new VideoTaskPoller(repository, taskManager);
  }
}
