/*
 * Builds VideoEditViewModel instances with no dependencies: create hands out one shared factory,
 * while get and newInstance each construct a fresh view model.
 */
package com.telsarel.ai.app.feature.cloudedit;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VideoEditViewModel_Factory implements Factory<VideoEditViewModel> {
  @Override
  public VideoEditViewModel get() {
    return newInstance();
  }

  public static VideoEditViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoEditViewModel newInstance() {
    return new VideoEditViewModel();
  }

  // The holder class delays building the shared factory until create first touches it, relying on
  // JVM class initialization.
  private static final class InstanceHolder {
    private static final VideoEditViewModel_Factory INSTANCE = new VideoEditViewModel_Factory();
  }
}
