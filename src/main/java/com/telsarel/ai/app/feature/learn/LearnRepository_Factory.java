/*
 * Builds LearnRepository objects for Dagger from a LearnApi provider. get fetches an API and
 * passes it to newInstance, which only calls the constructor.
 */
package com.telsarel.ai.app.feature.learn;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearnRepository_Factory implements Factory<LearnRepository> {
  private final Provider<LearnApi> apiProvider;

  public LearnRepository_Factory(Provider<LearnApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LearnRepository get() {
    // The API is looked up again on each call. Its scoping decides whether the repositories share
    // one instance.
    return newInstance(apiProvider.get());
  }

  public static LearnRepository_Factory create(Provider<LearnApi> apiProvider) {
    return new LearnRepository_Factory(apiProvider);
  }

  public static LearnRepository newInstance(LearnApi api) {
    return new LearnRepository(api);
  }
}
