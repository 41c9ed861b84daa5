/*
 * Supplies a TtsApi that ApiModule builds from a Retrofit. get() resolves the Retrofit provider
 * and hands the result to the static provideTtsApi. That static method is also usable with a
 * Retrofit already in hand.
 */
package com.telsarel.ai.app.core.api;

import com.telsarel.ai.app.tts.TtsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ApiModule_ProvideTtsApiFactory implements Factory<TtsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideTtsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TtsApi get() {
    // Nothing is stored, so every call asks ApiModule for a TtsApi again.
    return provideTtsApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideTtsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideTtsApiFactory(retrofitProvider);
  }

  public static TtsApi provideTtsApi(Retrofit retrofit) {
    // A null TtsApi from the module triggers a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideTtsApi(retrofit));
  }
}
