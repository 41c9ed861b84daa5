/*
 * Exposes RenderModule's FFmpegEngineWrapper provider method as a factory. get delegates to the
 * static provideFFmpegEngineWrapper, which calls the method on the RenderModule.INSTANCE object
 * and rejects a null result through checkNotNullFromProvides. create always returns the same
 * factory, which the holder class creates on first use.
 */
package com.telsarel.ai.app.render.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenderModule_ProvideFFmpegEngineWrapperFactory implements Factory<FFmpegEngineWrapper> {
  @Override
  public FFmpegEngineWrapper get() {
    return provideFFmpegEngineWrapper();
  }

  public static RenderModule_ProvideFFmpegEngineWrapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FFmpegEngineWrapper provideFFmpegEngineWrapper() {
    return Preconditions.checkNotNullFromProvides(RenderModule.INSTANCE.provideFFmpegEngineWrapper());
  }

  private static final class InstanceHolder {
    private static final RenderModule_ProvideFFmpegEngineWrapperFactory INSTANCE = new RenderModule_ProvideFFmpegEngineWrapperFactory();
  }
}
