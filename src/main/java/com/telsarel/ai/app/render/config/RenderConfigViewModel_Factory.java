/*
 * Builds RenderConfigViewModel instances, which need no dependencies. create returns one shared
 * factory kept in a nested holder class that the JVM initializes on first access, while get and
 * newInstance each construct a new view model.
 */
package com.telsarel.ai.app.render.config;

import dagger.internal.Factory;

public final class RenderConfigViewModel_Factory implements Factory<RenderConfigViewModel> {
  @Override
  public RenderConfigViewModel get() {
    return newInstance();
  }

  public static RenderConfigViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RenderConfigViewModel newInstance() {
    return new RenderConfigViewModel();
  }

  private static final class InstanceHolder {
    private static final RenderConfigViewModel_Factory INSTANCE = new RenderConfigViewModel_Factory();
  }
}
