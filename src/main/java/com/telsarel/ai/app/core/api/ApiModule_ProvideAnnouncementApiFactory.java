/*
 * Supplies an AnnouncementApi made by ApiModule from a Retrofit. get() fetches the Retrofit from
 * the provider and routes it through the static provideAnnouncementApi. Callers that already hold
 * a Retrofit can call the static method directly and skip the provider.
 */
package com.telsarel.ai.app.core.api;

import com.telsarel.ai.app.feature.home.data.AnnouncementApi;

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
public final class ApiModule_ProvideAnnouncementApiFactory implements Factory<AnnouncementApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAnnouncementApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnnouncementApi get() {
    return provideAnnouncementApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideAnnouncementApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAnnouncementApiFactory(retrofitProvider);
  }

  public static AnnouncementApi provideAnnouncementApi(Retrofit retrofit) {
    // A null from ApiModule.provideAnnouncementApi becomes a NullPointerException here rather than
    // a null result.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAnnouncementApi(retrofit));
  }
}
