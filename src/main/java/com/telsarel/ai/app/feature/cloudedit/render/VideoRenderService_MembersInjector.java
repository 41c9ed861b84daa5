/*
 * Fills three fields of a VideoRenderService: the edit history repository, the works repository
 * and the progress bus. injectMembers pulls one value from each provider and hands it to the
 * matching static setter, which writes straight into the service's field; the static setters can
 * also be called one by one. Assignment runs in the order history, works, then bus.
 */
package com.telsarel.ai.app.feature.cloudedit.render;

import com.telsarel.ai.app.feature.cloudedit.EditHistoryRepository;
import com.telsarel.ai.app.feature.works.WorksRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoRenderService_MembersInjector implements MembersInjector<VideoRenderService> {
  // The fields hold providers rather than values, so nothing is fetched until injection runs, and
  // each provider is queried once per injectMembers call.
  private final Provider<EditHistoryRepository> historyRepositoryProvider;

  private final Provider<WorksRepository> worksRepositoryProvider;

  private final Provider<CloudEditProgressBus> progressBusProvider;

  public VideoRenderService_MembersInjector(
      Provider<EditHistoryRepository> historyRepositoryProvider,
      Provider<WorksRepository> worksRepositoryProvider,
      Provider<CloudEditProgressBus> progressBusProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.worksRepositoryProvider = worksRepositoryProvider;
    this.progressBusProvider = progressBusProvider;
  }

  public static MembersInjector<VideoRenderService> create(
      Provider<EditHistoryRepository> historyRepositoryProvider,
      Provider<WorksRepository> worksRepositoryProvider,
      Provider<CloudEditProgressBus> progressBusProvider) {
    return new VideoRenderService_MembersInjector(historyRepositoryProvider, worksRepositoryProvider, progressBusProvider);
  }

  @Override
  public void injectMembers(VideoRenderService instance) {
    // If a provider's get throws, the fields after it stay unset, since the assignments happen one
    // after another.
    injectHistoryRepository(instance, historyRepositoryProvider.get());
    injectWorksRepository(instance, worksRepositoryProvider.get());
    injectProgressBus(instance, progressBusProvider.get());
  }

  public static void injectHistoryRepository(VideoRenderService instance,
      EditHistoryRepository historyRepository) {
    instance.historyRepository = historyRepository;
  }

  public static void injectWorksRepository(VideoRenderService instance,
      WorksRepository worksRepository) {
    instance.worksRepository = worksRepository;
  }

  public static void injectProgressBus(VideoRenderService instance,
      CloudEditProgressBus progressBus) {
    instance.progressBus = progressBus;
  }
}
