package com.telsarel.ai.app.feature.cloudedit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VideoEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from provide() throws here, so it never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(VideoEditViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VideoEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
