/*
 * Populates seven fields on a RenderService: the render pipeline, queue manager, state store,
 * works and library repositories, batch render launcher and progress bus. A provider for each is
 * captured when the injector is built. injectMembers then asks each provider for one value and
 * routes it through a static setter that assigns the field directly, so RenderService must keep
 * those fields visible to this package. The static setters also let a caller set one dependency on
 * its own without the providers.
 */
package com.telsarel.ai.app.render.service;

import com.telsarel.ai.app.feature.works.WorksRepository;
import com.telsarel.ai.app.library.LibraryRepository;
import com.telsarel.ai.app.quota.BatchRenderLauncher;
import com.telsarel.ai.app.render.core.RenderPipeline;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenderService_MembersInjector implements MembersInjector<RenderService> {
  private final Provider<RenderPipeline> pipelineProvider;

  private final Provider<RenderQueueManager> queueProvider;

  private final Provider<RenderStateStore> stateStoreProvider;

  private final Provider<WorksRepository> worksRepositoryProvider;

  private final Provider<BatchRenderLauncher> batchLauncherProvider;

  private final Provider<LibraryRepository> libraryRepositoryProvider;

  private final Provider<RenderProgressBus> progressBusProvider;

  /**
   * Only stores the providers; no dependency is created until injectMembers runs.
   */
  public RenderService_MembersInjector(Provider<RenderPipeline> pipelineProvider,
      Provider<RenderQueueManager> queueProvider, Provider<RenderStateStore> stateStoreProvider,
      Provider<WorksRepository> worksRepositoryProvider,
      Provider<BatchRenderLauncher> batchLauncherProvider,
      Provider<LibraryRepository> libraryRepositoryProvider,
      Provider<RenderProgressBus> progressBusProvider) {
    this.pipelineProvider = pipelineProvider;
    this.queueProvider = queueProvider;
    this.stateStoreProvider = stateStoreProvider;
    this.worksRepositoryProvider = worksRepositoryProvider;
    this.batchLauncherProvider = batchLauncherProvider;
    this.libraryRepositoryProvider = libraryRepositoryProvider;
    this.progressBusProvider = progressBusProvider;
  }

  public static MembersInjector<RenderService> create(Provider<RenderPipeline> pipelineProvider,
      Provider<RenderQueueManager> queueProvider, Provider<RenderStateStore> stateStoreProvider,
      Provider<WorksRepository> worksRepositoryProvider,
      Provider<BatchRenderLauncher> batchLauncherProvider,
      Provider<LibraryRepository> libraryRepositoryProvider,
      Provider<RenderProgressBus> progressBusProvider) {
    return new RenderService_MembersInjector(pipelineProvider, queueProvider, stateStoreProvider, worksRepositoryProvider, batchLauncherProvider, libraryRepositoryProvider, progressBusProvider);
  }

  /**
   * Fields are set in declaration order: pipeline, queue, stateStore, worksRepository,
   * batchLauncher, libraryRepository, progressBus. Every provider's get call happens here, so a
   * provider that builds its object lazily does so during injection rather than when the injector
   * was created.
   */
  @Override
  public void injectMembers(RenderService instance) {
    injectPipeline(instance, pipelineProvider.get());
    injectQueue(instance, queueProvider.get());
    // The field and its provider use the RenderStateStore type rather than a concrete class, so
    // the provider decides which implementation the service receives.
    injectStateStore(instance, stateStoreProvider.get());
    injectWorksRepository(instance, worksRepositoryProvider.get());
    injectBatchLauncher(instance, batchLauncherProvider.get());
    injectLibraryRepository(instance, libraryRepositoryProvider.get());
    injectProgressBus(instance, progressBusProvider.get());
  }

  public static void injectPipeline(RenderService instance, RenderPipeline pipeline) {
    instance.pipeline = pipeline;
  }

  public static void injectQueue(RenderService instance, RenderQueueManager queue) {
    instance.queue = queue;
  }

  public static void injectStateStore(RenderService instance, RenderStateStore stateStore) {
    instance.stateStore = stateStore;
  }

  public static void injectWorksRepository(RenderService instance,
      WorksRepository worksRepository) {
    instance.worksRepository = worksRepository;
  }

  public static void injectBatchLauncher(RenderService instance,
      BatchRenderLauncher batchLauncher) {
    instance.batchLauncher = batchLauncher;
  }

  public static void injectLibraryRepository(RenderService instance,
      LibraryRepository libraryRepository) {
    instance.libraryRepository = libraryRepository;
  }

  public static void injectProgressBus(RenderService instance, RenderProgressBus progressBus) {
    instance.progressBus = progressBus;
  }
}
