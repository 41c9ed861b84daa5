/*
 * Supplies a LearnApi from a Retrofit through ApiModule. The held provider is resolved on each
 * get(), and its Retrofit is passed to the static provideLearnApi. That method delegates to the
 * ApiModule singleton.
 */
package com.telsarel.ai.app.core.api;

import com.telsarel.ai.app.feature.learn.LearnApi;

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
public final class ApiModule_ProvideLearnApiFactory implements Factory<LearnApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideLearnApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LearnApi get() {
    // Fetches a Retrofit and builds a new LearnApi on every call; no caching happens here.
    return provideLearnApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideLearnApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideLearnApiFactory(retrofitProvider);
  }

  public static LearnApi provideLearnApi(Retrofit retrofit) {
    // Throws a NullPointerException if ApiModule gives back null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideLearnApi(retrofit));
  }
}
