/*
 * Creates RenderQueueManager objects, which take no arguments. get and newInstance each construct
 * a new manager, while create returns the single factory held in a nested holder class that is
 * loaded on first access.
 */
package com.telsarel.ai.app.render.service;

import dagger.internal.Factory;

public final class RenderQueueManager_Factory implements Factory<RenderQueueManager> {
  @Override
  public RenderQueueManager get() {
    return newInstance();
  }

  public static RenderQueueManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RenderQueueManager newInstance() {
    return new RenderQueueManager();
  }

  private static final class InstanceHolder {
    private static final RenderQueueManager_Factory INSTANCE = new RenderQueueManager_Factory();
  }
}
