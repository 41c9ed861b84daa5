/*
 * Supplies LiveTokenStore objects for Dagger from a Context provider. get resolves the Context and
 * passes it to newInstance, which calls the store's constructor.
 */
package com.telsarel.ai.app.feature.live;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveTokenStore_Factory implements Factory<LiveTokenStore> {
  private final Provider<Context> contextProvider;

  public LiveTokenStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveTokenStore get() {
    // Each call builds a new LiveTokenStore around whatever Context the provider returns at that
    // moment; this factory caches nothing.
    return newInstance(contextProvider.get());
  }

  public static LiveTokenStore_Factory create(Provider<Context> contextProvider) {
    return new LiveTokenStore_Factory(contextProvider);
  }

  public static LiveTokenStore newInstance(Context context) {
    return new LiveTokenStore(context);
  }
}
