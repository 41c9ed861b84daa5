package com.telsarel.ai.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of TelsarelAIApp, which names it as its superclass because no Gradle plugin swaps it
 * in. Its component manager builds the one SingletonC on first use, with this application as the
 * context module, and every activity, fragment and service component hangs off it. The app is
 * injected in onCreate, before super.onCreate.
 */
public abstract class Hilt_TelsarelAIApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerTelsarelAIApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_TelsarelAIApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // TelsarelAIApp extends Hilt_TelsarelAIApp
      ((TelsarelAIApp_GeneratedInjector) generatedComponent()).injectTelsarelAIApp(UnsafeCasts.<TelsarelAIApp>unsafeCast(this));
    }
  }
}
