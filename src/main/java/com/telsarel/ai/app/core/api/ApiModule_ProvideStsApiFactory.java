/*
 * Supplies a StsApi built by ApiModule from a Retrofit. get() fetches the Retrofit from the held
 * provider and passes it to the static provideStsApi. That method delegates to ApiModule and
 * checks the result.
 */
package com.telsarel.ai.app.core.api;

import com.telsarel.ai.app.core.upload.StsApi;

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
public final class ApiModule_ProvideStsApiFactory implements Factory<StsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideStsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StsApi get() {
    // Each call resolves the provider and asks ApiModule afresh.
    return provideStsApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideStsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideStsApiFactory(retrofitProvider);
  }

  public static StsApi provideStsApi(Retrofit retrofit) {
    // Throws a NullPointerException when ApiModule returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideStsApi(retrofit));
  }
}
