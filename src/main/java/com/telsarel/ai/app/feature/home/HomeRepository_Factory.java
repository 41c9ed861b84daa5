/*
 * Builds HomeRepository objects for Dagger from a HomeApi provider and an AnnouncementApi
 * provider. create stores both providers, and get fetches one of each and passes them to
 * newInstance. newInstance is a plain constructor call that can also be used without any
 * providers.
 */
package com.telsarel.ai.app.feature.home;

import com.telsarel.ai.app.feature.home.data.AnnouncementApi;
import com.telsarel.ai.app.feature.home.data.HomeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<HomeApi> apiProvider;

  private final Provider<AnnouncementApi> announcementApiProvider;

  public HomeRepository_Factory(Provider<HomeApi> apiProvider,
      Provider<AnnouncementApi> announcementApiProvider) {
    this.apiProvider = apiProvider;
    this.announcementApiProvider = announcementApiProvider;
  }

  @Override
  public HomeRepository get() {
    // The HomeApi is fetched before the AnnouncementApi, matching the constructor's parameter
    // order. Each call makes new provider lookups.
    return newInstance(apiProvider.get(), announcementApiProvider.get());
  }

  public static HomeRepository_Factory create(Provider<HomeApi> apiProvider,
      Provider<AnnouncementApi> announcementApiProvider) {
    return new HomeRepository_Factory(apiProvider, announcementApiProvider);
  }

  /**
   * The argument order must match HomeRepository's constructor, which takes the home API first and
   * the announcement API second.
   */
  public static HomeRepository newInstance(HomeApi api, AnnouncementApi announcementApi) {
    return new HomeRepository(api, announcementApi);
  }
}
