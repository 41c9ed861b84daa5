/*
 * Supplies a LiveApi for dependency injection: get() pulls a Retrofit from its provider and passes
 * it to LiveApiModule.INSTANCE.provideLiveApi, and checkNotNullFromProvides throws a
 * NullPointerException if the module method returns null.
 */
package com.telsarel.ai.app.feature.live.di;

import com.telsarel.ai.app.feature.live.data.LiveApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LiveApiModule_ProvideLiveApiFactory implements Factory<LiveApi> {
  /**
   * Queried on every get(). This factory keeps no cached instance of its own.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LiveApiModule_ProvideLiveApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LiveApi get() {
    return provideLiveApi(retrofitProvider.get());
  }

  public static LiveApiModule_ProvideLiveApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new LiveApiModule_ProvideLiveApiFactory(retrofitProvider);
  }

  public static LiveApi provideLiveApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(LiveApiModule.INSTANCE.provideLiveApi(retrofit));
  }
}
