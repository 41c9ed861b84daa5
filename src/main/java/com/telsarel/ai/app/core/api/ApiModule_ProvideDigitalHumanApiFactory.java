/*
 * Supplies a DigitalHumanApi built by ApiModule from a Retrofit. get() obtains a Retrofit from the
 * held provider, then calls the static provideDigitalHumanApi. That static method is the single
 * path to ApiModule and can be used without a provider.
 */
package com.telsarel.ai.app.core.api;

import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanApi;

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
public final class ApiModule_ProvideDigitalHumanApiFactory implements Factory<DigitalHumanApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideDigitalHumanApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DigitalHumanApi get() {
    // The factory keeps no instance, so each call re-runs the module method.
    return provideDigitalHumanApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideDigitalHumanApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideDigitalHumanApiFactory(retrofitProvider);
  }

  public static DigitalHumanApi provideDigitalHumanApi(Retrofit retrofit) {
    // Turns a null result from ApiModule into a NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideDigitalHumanApi(retrofit));
  }
}
