/*
 * Sets the progress bus field on a VideoEditActivity from a provider, so the activity receives its
 * CloudEditProgressBus through member injection rather than creating one itself.
 */
package com.telsarel.ai.app.feature.cloudedit;

import com.telsarel.ai.app.feature.cloudedit.render.CloudEditProgressBus;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoEditActivity_MembersInjector implements MembersInjector<VideoEditActivity> {
  private final Provider<CloudEditProgressBus> progressBusProvider;

  public VideoEditActivity_MembersInjector(Provider<CloudEditProgressBus> progressBusProvider) {
    this.progressBusProvider = progressBusProvider;
  }

  public static MembersInjector<VideoEditActivity> create(
      Provider<CloudEditProgressBus> progressBusProvider) {
    return new VideoEditActivity_MembersInjector(progressBusProvider);
  }

  @Override
  public void injectMembers(VideoEditActivity instance) {
    // The provider is asked again on every injectMembers call, so whether activities share one bus
    // depends on how that provider is scoped.
    injectProgressBus(instance, progressBusProvider.get());
  }

  public static void injectProgressBus(VideoEditActivity instance,
      CloudEditProgressBus progressBus) {
    instance.progressBus = progressBus;
  }
}
