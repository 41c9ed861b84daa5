/*
 * Constructs ImageGenerationViewModel instances from five dependencies: the AIGC repository, the
 * model repository, the task manager, the image task poller and the insufficient-credits handler.
 * Each is held as a provider and resolved only when get runs. The resolved values are then passed
 * positionally to newInstance, which invokes the view model constructor. The public constructor
 * and create take the providers in that same order.
 */
package com.telsarel.ai.app.aigc.image;

import com.telsarel.ai.app.aigc.AigcModelRepository;
import com.telsarel.ai.app.aigc.AigcRepository;
import com.telsarel.ai.app.aigc.AigcTaskManager;
import com.telsarel.ai.app.aigc.ImageTaskPoller;
import com.telsarel.ai.app.core.credits.InsufficientCreditsHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ImageGenerationViewModel_Factory implements Factory<ImageGenerationViewModel> {
  private final Provider<AigcRepository> repositoryProvider;

  private final Provider<AigcModelRepository> modelRepositoryProvider;

  private final Provider<AigcTaskManager> taskManagerProvider;

  private final Provider<ImageTaskPoller> pollerProvider;

  private final Provider<InsufficientCreditsHandler> insufficientCreditsHandlerProvider;

  public ImageGenerationViewModel_Factory(Provider<AigcRepository> repositoryProvider,
      Provider<AigcModelRepository> modelRepositoryProvider,
      Provider<AigcTaskManager> taskManagerProvider, Provider<ImageTaskPoller> pollerProvider,
      Provider<InsufficientCreditsHandler> insufficientCreditsHandlerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.modelRepositoryProvider = modelRepositoryProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.pollerProvider = pollerProvider;
    this.insufficientCreditsHandlerProvider = insufficientCreditsHandlerProvider;
  }

  @Override
  public ImageGenerationViewModel get() {
    // All five providers are asked in turn on each call, and a new view model results every time.
    // The argument order must line up with newInstance's parameters; because the five types are
    // distinct, a wrong order would fail to compile rather than misbehave at run time.
    return newInstance(repositoryProvider.get(), modelRepositoryProvider.get(), taskManagerProvider.get(), pollerProvider.get(), insufficientCreditsHandlerProvider.get());
  }

  public static ImageGenerationViewModel_Factory create(
      Provider<AigcRepository> repositoryProvider,
      Provider<AigcModelRepository> modelRepositoryProvider,
      Provider<AigcTaskManager> taskManagerProvider, Provider<ImageTaskPoller> pollerProvider,
      Provider<InsufficientCreditsHandler> insufficientCreditsHandlerProvider) {
    return new ImageGenerationViewModel_Factory(repositoryProvider, modelRepositoryProvider, taskManagerProvider, pollerProvider, insufficientCreditsHandlerProvider);
  }

  public static ImageGenerationViewModel newInstance(AigcRepository repository,
      AigcModelRepository modelRepository, AigcTaskManager taskManager, ImageTaskPoller poller,
      InsufficientCreditsHandler insufficientCreditsHandler) {
    // This calls the constructor directly, so any change to the view model's constructor signature
    // must be matched here, in get and in create.
    return new ImageGenerationViewModel(repository, modelRepository, taskManager, poller, insufficientCreditsHandler);
  }
}
