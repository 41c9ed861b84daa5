/*
 * Creates RenderProgressBus objects, which take no arguments. get and newInstance each return a
 * new bus, while create returns the one factory kept in a nested holder class that is loaded on
 * first access.
 */
package com.telsarel.ai.app.render.service;

import dagger.internal.Factory;

public final class RenderProgressBus_Factory implements Factory<RenderProgressBus> {
  @Override
  public RenderProgressBus get() {
    return newInstance();
  }

  public static RenderProgressBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RenderProgressBus newInstance() {
    return new RenderProgressBus();
  }

  private static final class InstanceHolder {
    private static final RenderProgressBus_Factory INSTANCE = new RenderProgressBus_Factory();
  }
}
