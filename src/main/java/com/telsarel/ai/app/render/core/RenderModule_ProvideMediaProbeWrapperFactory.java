/*
 * Exposes RenderModule's MediaProbeWrapper provider method as a factory. get delegates to the
 * static provideMediaProbeWrapper, which calls the method on RenderModule.INSTANCE and rejects a
 * null result through checkNotNullFromProvides. create always returns the single factory held by
 * the nested holder class.
 */
package com.telsarel.ai.app.render.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenderModule_ProvideMediaProbeWrapperFactory implements Factory<MediaProbeWrapper> {
  @Override
  public MediaProbeWrapper get() {
    return provideMediaProbeWrapper();
  }

  public static RenderModule_ProvideMediaProbeWrapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaProbeWrapper provideMediaProbeWrapper() {
    return Preconditions.checkNotNullFromProvides(RenderModule.INSTANCE.provideMediaProbeWrapper());
  }

  private static final class InstanceHolder {
    private static final RenderModule_ProvideMediaProbeWrapperFactory INSTANCE = new RenderModule_ProvideMediaProbeWrapperFactory();
  }
}
