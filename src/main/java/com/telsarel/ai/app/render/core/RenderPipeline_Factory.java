/*
 * Constructs a RenderPipeline from an FFmpegEngineWrapper, a MediaProbeWrapper and a
 * SliceComposer. The three providers are stored at construction. Each get call pulls one value
 * from each provider in engine, probe, composer order and passes them to newInstance, which calls
 * the RenderPipeline constructor with the arguments in that same order.
 */
package com.telsarel.ai.app.render.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenderPipeline_Factory implements Factory<RenderPipeline> {
  private final Provider<FFmpegEngineWrapper> engineProvider;

  private final Provider<MediaProbeWrapper> probeProvider;

  private final Provider<SliceComposer> composerProvider;

  public RenderPipeline_Factory(Provider<FFmpegEngineWrapper> engineProvider,
      Provider<MediaProbeWrapper> probeProvider, Provider<SliceComposer> composerProvider) {
    this.engineProvider = engineProvider;
    this.probeProvider = probeProvider;
    this.composerProvider = composerProvider;
  }

  @Override
  public RenderPipeline get() {
    return newInstance(engineProvider.get(), probeProvider.get(), composerProvider.get());
  }

  public static RenderPipeline_Factory create(Provider<FFmpegEngineWrapper> engineProvider,
      Provider<MediaProbeWrapper> probeProvider, Provider<SliceComposer> composerProvider) {
    return new RenderPipeline_Factory(engineProvider, probeProvider, composerProvider);
  }

  /**
   * Can be called without any providers when the caller already holds the three parts; the
   * argument order must match the RenderPipeline constructor.
   */
  public static RenderPipeline newInstance(FFmpegEngineWrapper engine, MediaProbeWrapper probe,
      SliceComposer composer) {
    return new RenderPipeline(engine, probe, composer);
  }
}
