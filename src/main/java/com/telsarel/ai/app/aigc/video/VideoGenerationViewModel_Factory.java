/*
 * Builds VideoGenerationViewModel instances for Dagger. The factory holds five providers, and each
 * get() call resolves one value from each, including the VideoTaskPoller, and passes them to
 * newInstance, which calls the view model's constructor. create() only wraps the providers, so no
 * dependency is fetched until get() runs. newInstance can also be called directly with
 * dependencies already in hand.
 */
package com.telsarel.ai.app.aigc.video;

import com.telsarel.ai.app.aigc.AigcModelRepository;
import com.telsarel.ai.app.aigc.AigcRepository;
import com.telsarel.ai.app.aigc.AigcTaskManager;
import com.telsarel.ai.app.aigc.VideoTaskPoller;
import com.telsarel.ai.app.core.credits.InsufficientCreditsHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoGenerationViewModel_Factory implements Factory<VideoGenerationViewModel> {
  /**
   * Providers are stored instead of values, so each get() resolves its dependencies according to
   * each provider's own scope.
   */
  private final Provider<AigcRepository> repositoryProvider;

  private final Provider<AigcModelRepository> modelRepositoryProvider;

  private final Provider<AigcTaskManager> taskManagerProvider;

  /**
   * This is the only dependency the text generation factory lacks. It sits fourth in every
   * argument list here.
   */
  private final Provider<VideoTaskPoller> pollerProvider;

  private final Provider<InsufficientCreditsHandler> insufficientCreditsHandlerProvider;

  public VideoGenerationViewModel_Factory(Provider<AigcRepository> repositoryProvider,
      Provider<AigcModelRepository> modelRepositoryProvider,
      Provider<AigcTaskManager> taskManagerProvider, Provider<VideoTaskPoller> pollerProvider,
      Provider<InsufficientCreditsHandler> insufficientCreditsHandlerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.modelRepositoryProvider = modelRepositoryProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.pollerProvider = pollerProvider;
    this.insufficientCreditsHandlerProvider = insufficientCreditsHandlerProvider;
  }

  @Override
  public VideoGenerationViewModel get() {
    // The order is repository, model repository, task manager, poller, credits handler. It must
    // match newInstance and the constructor, and since every type differs, a wrong order fails to
    // compile.
    return newInstance(repositoryProvider.get(), modelRepositoryProvider.get(), taskManagerProvider.get(), pollerProvider.get(), insufficientCreditsHandlerProvider.get());
  }

  public static VideoGenerationViewModel_Factory create(Provider<AigcRepository> repositoryProvider,
      Provider<AigcModelRepository> modelRepositoryProvider,
      Provider<AigcTaskManager> taskManagerProvider, Provider<VideoTaskPoller> pollerProvider,
      Provider<InsufficientCreditsHandler> insufficientCreditsHandlerProvider) {
    return new VideoGenerationViewModel_Factory(repositoryProvider, modelRepositoryProvider, taskManagerProvider, pollerProvider, insufficientCreditsHandlerProvider);
  }

  /**
   * This is the only place that calls the constructor. If VideoGenerationViewModel's constructor
   * changes, this signature and get() must change with it.
   */
  public static VideoGenerationViewModel newInstance(AigcRepository repository,
      AigcModelRepository modelRepository, AigcTaskManager taskManager, VideoTaskPoller poller,
      InsufficientCreditsHandler insufficientCreditsHandler) {
    return new VideoGenerationViewModel(repository, modelRepository, taskManager, poller, insufficientCreditsHandler);
  }
}
