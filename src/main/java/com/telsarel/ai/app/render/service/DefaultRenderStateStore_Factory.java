/*
 * Produces DefaultRenderStateStore objects, each built around an Android Context. get fetches the
 * Context from the stored provider at call time, not at construction, and passes it to
 * newInstance. Because each factory carries that provider, create returns a new factory on every
 * call.
 */
package com.telsarel.ai.app.render.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultRenderStateStore_Factory implements Factory<DefaultRenderStateStore> {
  private final Provider<Context> contextProvider;

  public DefaultRenderStateStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultRenderStateStore get() {
    return newInstance(contextProvider.get());
  }

  public static DefaultRenderStateStore_Factory create(Provider<Context> contextProvider) {
    return new DefaultRenderStateStore_Factory(contextProvider);
  }

  public static DefaultRenderStateStore newInstance(Context context) {
    return new DefaultRenderStateStore(context);
  }
}
