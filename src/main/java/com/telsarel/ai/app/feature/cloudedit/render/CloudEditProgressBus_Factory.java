/*
 * Creates CloudEditProgressBus objects with no constructor arguments; create returns a single
 * shared factory, while get and newInstance build a new bus on every call, so this factory itself
 * never shares a bus.
 */
package com.telsarel.ai.app.feature.cloudedit.render;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CloudEditProgressBus_Factory implements Factory<CloudEditProgressBus> {
  @Override
  public CloudEditProgressBus get() {
    return newInstance();
  }

  public static CloudEditProgressBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CloudEditProgressBus newInstance() {
    return new CloudEditProgressBus();
  }

  private static final class InstanceHolder {
    private static final CloudEditProgressBus_Factory INSTANCE = new CloudEditProgressBus_Factory();
  }
}
