/*
 * Builds TextGenerationViewModel instances for Dagger. The factory holds four providers, and each
 * get() call resolves one value from each and passes them to newInstance, which calls the view
 * model's constructor. create() only wraps the providers, so no dependency is fetched until get()
 * runs. newInstance can also be called directly with dependencies already in hand.
 */
package com.telsarel.ai.app.aigc.text;

import com.telsarel.ai.app.aigc.AigcModelRepository;
import com.telsarel.ai.app.aigc.AigcRepository;
import com.telsarel.ai.app.aigc.AigcTaskManager;
import com.telsarel.ai.app.core.credits.InsufficientCreditsHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextGenerationViewModel_Factory implements Factory<TextGenerationViewModel> {
  /**
   * Providers are stored instead of values, so each get() resolves its dependencies according to
   * each provider's own scope.
   */
  private final Provider<AigcRepository> repositoryProvider;

  private final Provider<AigcModelRepository> modelRepositoryProvider;

  private final Provider<AigcTaskManager> taskManagerProvider;

  private final Provider<InsufficientCreditsHandler> insufficientCreditsHandlerProvider;

  public TextGenerationViewModel_Factory(Provider<AigcRepository> repositoryProvider,
      Provider<AigcModelRepository> modelRepositoryProvider,
      Provider<AigcTaskManager> taskManagerProvider,
      Provider<InsufficientCreditsHandler> insufficientCreditsHandlerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.modelRepositoryProvider = modelRepositoryProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.insufficientCreditsHandlerProvider = insufficientCreditsHandlerProvider;
  }

  @Override
  public TextGenerationViewModel get() {
    // The order is repository, model repository, task manager, credits handler. It must match
    // newInstance and the constructor, and since every type differs, a wrong order fails to
    // compile.
    return newInstance(repositoryProvider.get(), modelRepositoryProvider.get(), taskManagerProvider.get(), insufficientCreditsHandlerProvider.get());
  }

  public static TextGenerationViewModel_Factory create(
      Provider<AigcRepository> repositoryProvider,
      Provider<AigcModelRepository> modelRepositoryProvider,
      Provider<AigcTaskManager> taskManagerProvider,
      Provider<InsufficientCreditsHandler> insufficientCreditsHandlerProvider) {
    return new TextGenerationViewModel_Factory(repositoryProvider, modelRepositoryProvider, taskManagerProvider, insufficientCreditsHandlerProvider);
  }

  /**
   * This is the only place that calls the constructor. If TextGenerationViewModel's constructor
   * changes, this signature and get() must change with it.
   */
  public static TextGenerationViewModel newInstance(AigcRepository repository,
      AigcModelRepository modelRepository, AigcTaskManager taskManager,
      InsufficientCreditsHandler insufficientCreditsHandler) {
    return new TextGenerationViewModel(repository, modelRepository, taskManager, insufficientCreditsHandler);
  }
}
