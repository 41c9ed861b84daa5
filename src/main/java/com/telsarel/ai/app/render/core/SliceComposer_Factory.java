/*
 * Makes a new SliceComposer on each get or newInstance call, since SliceComposer takes no
 * constructor arguments. create hands out one shared factory from a holder class that is
 * initialized on first use.
 */
package com.telsarel.ai.app.render.core;

import dagger.internal.Factory;

public final class SliceComposer_Factory implements Factory<SliceComposer> {
  @Override
  public SliceComposer get() {
    return newInstance();
  }

  public static SliceComposer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SliceComposer newInstance() {
    return new SliceComposer();
  }

  private static final class InstanceHolder {
    private static final SliceComposer_Factory INSTANCE = new SliceComposer_Factory();
  }
}
